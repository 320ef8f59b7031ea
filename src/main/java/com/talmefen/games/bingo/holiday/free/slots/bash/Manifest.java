/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.talmefen.games.bingo.holiday.free.slots.bash;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.talmefen.games.bingo.holiday.free.slots.bash.permission.C2D_MESSAGE";
    }
}

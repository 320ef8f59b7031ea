package com.talmefen.games.bingo.holiday.free.slots.bash;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

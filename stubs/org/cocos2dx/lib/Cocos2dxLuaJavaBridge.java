// Stand-in for the cocos2d-x Lua-Java bridge: there is no Lua VM here. Each call that would reach
// the game's Lua side is logged and kept in order in `calls`.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	public static final List<String> calls = new ArrayList<String>();

	private static int keep(String call) {
		Log.d("Cocos2dxLuaJavaBridge", call);
		calls.add(call);
		return 0;
	}

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		return keep("call " + luaFunctionId + " " + value);
	}

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		return keep("global " + luaFunctionName + " " + value);
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		return keep("release " + luaFunctionId);
	}
}

// Stand-in for LWJGL 2's Keyboard: a device whose events and held keys the caller sets (addEvent,
// setKeyDown); key codes are LWJGL 2's.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public class Keyboard
{
	public static final int KEY_NONE = 0, KEY_ESCAPE = 1, KEY_BACK = 14, KEY_TAB = 15, KEY_RETURN = 28, KEY_SPACE = 57;
	public static final int KEY_Q = 16, KEY_W = 17, KEY_E = 18, KEY_R = 19, KEY_T = 20, KEY_Y = 21, KEY_U = 22, KEY_I = 23, KEY_O = 24, KEY_P = 25;
	public static final int KEY_A = 30, KEY_S = 31, KEY_D = 32, KEY_F = 33, KEY_G = 34, KEY_H = 35, KEY_J = 36, KEY_K = 37, KEY_L = 38;
	public static final int KEY_Z = 44, KEY_X = 45, KEY_C = 46, KEY_V = 47, KEY_B = 48, KEY_N = 49, KEY_M = 50;
	public static final int KEY_LSHIFT = 42, KEY_RSHIFT = 54, KEY_LCONTROL = 29, KEY_RCONTROL = 157, KEY_LMENU = 56, KEY_RMENU = 184, KEY_LMETA = 219, KEY_RMETA = 220;
	public static final int KEY_UP = 200, KEY_LEFT = 203, KEY_RIGHT = 205, KEY_DOWN = 208, KEY_HOME = 199, KEY_END = 207, KEY_DELETE = 211;

	private static final Deque<Object[]> queue = new ArrayDeque<>();
	private static final Set<Integer> down = new HashSet<>();
	/** the current event: key, character, state */
	private static Object[] event = { 0, '\0', false };

	/** Queues a key event (a press with state true, a release with false). */
	public static void addEvent(int key, char character, boolean state) { queue.add(new Object[] { key, character, state }); }

	public static void setKeyDown(int key, boolean isDown) { if (isDown) down.add(key); else down.remove(key); }

	public static boolean isCreated() { return true; }

	/** Moves to the next event; its key state becomes the key's. */
	public static boolean next()
	{
		if (queue.isEmpty()) return false;
		event = queue.poll();
		setKeyDown(getEventKey(), getEventKeyState());
		return true;
	}

	public static int getEventKey() { return (Integer) event[0]; }
	public static char getEventCharacter() { return (Character) event[1]; }
	public static boolean getEventKeyState() { return (Boolean) event[2]; }
	public static boolean isKeyDown(int key) { return down.contains(key); }
	public static boolean isRepeatEvent() { return false; }
	public static void enableRepeatEvents(boolean enable) {}
}

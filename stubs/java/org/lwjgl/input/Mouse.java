// Stand-in for LWJGL 2's Mouse: a device whose events and state the caller sets (addEvent,
// setPosition, setButtonDown); the game reads them through LWJGL's own calls.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public class Mouse
{
	private static final Deque<int[]> queue = new ArrayDeque<>();
	private static final Set<Integer> down = new HashSet<>();
	/** the current event: button (-1 for a move or wheel), state, x, y, wheel */
	private static int[] event = { -1, 0, 0, 0, 0 };
	private static int x, y;

	/** Queues an event; x and y count in display pixels from the bottom left, as LWJGL does. */
	public static void addEvent(int button, boolean state, int eventX, int eventY, int dWheel)
	{
		queue.add(new int[] { button, state ? 1 : 0, eventX, eventY, dWheel });
	}

	public static void setPosition(int newX, int newY) { x = newX; y = newY; }
	public static void setButtonDown(int button, boolean isDown) { if (isDown) down.add(button); else down.remove(button); }

	public static boolean isCreated() { return true; }

	/** Moves to the next event; its button state and position become the mouse's. */
	public static boolean next()
	{
		if (queue.isEmpty()) return false;
		event = queue.poll();
		if (event[0] >= 0) setButtonDown(event[0], event[1] != 0);
		setPosition(event[2], event[3]);
		return true;
	}

	public static int getEventButton() { return event[0]; }
	public static boolean getEventButtonState() { return event[1] != 0; }
	public static int getEventX() { return event[2]; }
	public static int getEventY() { return event[3]; }
	public static int getEventDWheel() { return event[4]; }
	public static int getX() { return x; }
	public static int getY() { return y; }
	public static boolean isButtonDown(int button) { return down.contains(button); }
}

// Stand-in for Minecraft 1.12.2's NetworkManager: only names the receiving end of a packet (single player has no real connection).
package net.minecraft.network;

public class NetworkManager
{
	/** The client's end of the single player connection. */
	public static final NetworkManager CLIENT = new NetworkManager();
	/** The server's end. */
	public static final NetworkManager SERVER = new NetworkManager();
}

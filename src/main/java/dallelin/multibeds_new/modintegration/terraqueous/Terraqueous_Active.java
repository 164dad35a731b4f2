/*
 * Static hooks that ModIntegration reaches by reflection; both bodies are empty.
 */
package dallelin.multibeds_new.modintegration.terraqueous;

public class Terraqueous_Active extends Terraqueous_Base
{
	public static void registerBlock()
	{
	}
	
	public static void init()
	{
	}
}

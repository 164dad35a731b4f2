// Stand-in for the Terraqueous mod (mod id terraqueous), loaded by the example host: keeps the IMC
// messages it receives.
package net.minecraftforge.fml.host.mods;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInterModComms;

@Mod(modid = "terraqueous")
public class TerraqueousMod
{
	public final List<FMLInterModComms.IMCMessage> received = new ArrayList<>();

	@Mod.EventHandler
	public void imc(FMLInterModComms.IMCEvent event)
	{
		received.addAll(event.getMessages());
	}
}

// Stand-in for Forge's IModBusEvent (net.minecraftforge.fml.event): marks events posted on a mod's bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}

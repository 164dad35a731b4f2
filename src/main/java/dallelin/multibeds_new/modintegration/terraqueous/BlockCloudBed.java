/*
 * Empty class in the Terraqueous integration package, with no members.
 */
package dallelin.multibeds_new.modintegration.terraqueous;

public class BlockCloudBed
{
}

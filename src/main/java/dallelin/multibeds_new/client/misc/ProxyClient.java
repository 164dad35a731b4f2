package dallelin.multibeds_new.client.misc;

import dallelin.multibeds_new.common.misc.ProxyCommon;

/**
 * The client side's proxy. Screens, models and colours are added here by their parts.
 */
public class ProxyClient extends ProxyCommon
{
}

// Stand-in for Forge 1.12.2's Event: the base of every event posted on an EventBus.
package net.minecraftforge.fml.common.eventhandler;

public class Event
{
	public enum Result { DENY, DEFAULT, ALLOW }

	private boolean canceled;
	private Result result = Result.DEFAULT;

	public boolean isCancelable() { return false; }
	public boolean isCanceled() { return canceled; }

	public void setCanceled(boolean cancel)
	{
		if (!isCancelable()) throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event " + getClass().getSimpleName());
		canceled = cancel;
	}

	public Result getResult() { return result; }
	public void setResult(Result value) { result = value; }
}

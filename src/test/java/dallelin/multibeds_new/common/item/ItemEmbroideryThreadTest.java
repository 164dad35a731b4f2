/*
 * Checks that compressArtWork and decompressArtwork round-trip an artwork array, and that
 * decompressing truncated data returns it unchanged within five seconds rather than throwing.
 */
package dallelin.multibeds_new.common.item;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ItemEmbroideryThreadTest
{
	@Test
	void artworkSurvivesCompressionAndCutOffDataComesBackAsGiven()
	{
		byte[] art = new byte[288];
		art[17] = 5;
		byte[] compressed = ItemEmbroideryThread.compressArtWork(art).getValue();
		assertArrayEquals(art, ItemEmbroideryThread.decompressArtwork(compressed));

		// Half of the compressed bytes, rounded down, so the stream ends partway through.
		byte[] cut = Arrays.copyOf(compressed, compressed.length / 2);
		assertArrayEquals(cut, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> ItemEmbroideryThread.decompressArtwork(cut)));
	}
}

/*
 * Checks in one test that pairs with equal name and value, null included, collapse to one HashSet
 * entry. A default BasePair must differ from a default ScopedPair. The wrapped stream must report
 * its bytes, keep returning -1 at the end, fire its callback once on close and reject reads
 * afterwards.
 */
package org.ixdetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** J53: name/value pairs and the release-notifying stream. */
public class PairsTest {

	@Test
	public void pairsAndReleasedStream() throws IOException {
		Set<NameValuePair> set = new HashSet<NameValuePair>();
		set.add(new NameValuePair("k", null));
		set.add(new NameValuePair("k", null));
		set.add(new NameValuePair("k", "v"));
		assertEquals(2, set.size());
		assertEquals(new BasePair(), new BasePair());
		assertNotEquals(new BasePair(), new ScopedPair());
		assertEquals("null:null", new BasePair().toString());

		// A one-element array lets the lambda count releases, since the locals it captures must be
		// effectively final.
		final int[] released = new int[1];
		CallbackInputStream in = new CallbackInputStream(new ByteArrayInputStream(new byte[] { 1, 2 }),
				() -> released[0]++);
		assertEquals(2, in.read(new byte[4]));
		assertEquals(-1, in.read());
		assertEquals(-1, in.read());
		assertEquals(0, in.available());
		in.close();
		assertEquals(1, released[0]);
		try {
			in.read();
			fail("read after close");
		} catch (IOException expected) {
			assertFalse(released[0] > 1);
		}
	}
}

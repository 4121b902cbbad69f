/*
 * Exercises RootTools against a stub su found first on PATH. It covers granting and refusing root,
 * reading large output from both streams, and the command lines built for install and pm. The stub
 * refuses while the file named by SU_DENY_FILE exists.
 */
package com.norbelia.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs against stubs/bin/su (surefire puts it first on PATH). */
@RunWith(RobolectricTestRunner.class)
public class RootToolsTest {

    @Test
    public void grantAndRefusedRoot() throws Exception {
        File deny = new File(System.getenv("SU_DENY_FILE"));
        assertTrue(RootTools.isGrant(true));
        try {
            assertTrue(deny.createNewFile());
            // With the deny file present, a re-check with true reports refusal, and the plain
            // isGrant() call agrees.
            assertFalse(RootTools.isGrant(true));
            assertFalse(RootTools.isGrant());
        } finally {
            // Cleanup runs in finally, so a failed assertion does not leave the deny file or the
            // root state behind for later tests.
            deny.delete();
            RootTools.onDestory();
        }
    }

    @Test(timeout = 60000)
    public void outputLargerThanThePipes() {
        // Each command prints 100000 lines, about 590 kB, which is far more than a pipe buffer
        // holds. Stdout and stderr must therefore be read at the same time, or the shell blocks
        // and the 60-second timeout fails the test.
        ShellResult r = RootTools.exec("seq 100000 >&2", "seq 100000");
        assertTrue(r.success() && r.out.endsWith("\n100000") && r.err.endsWith("\n100000"));
    }

    @Test
    public void commandLines() throws Exception {
        // The temp file name holds a quote and a space, so the install line succeeds only if the
        // path is quoted for the shell.
        File apk = File.createTempFile("it's a", ".apk");
        try {
            ShellResult r = RootTools.command().grant().install(apk, 1).su();
            assertTrue(r.toString(), r.accessGiven && r.success() && r.outSuccess());
        } finally {
            apk.delete();
        }
        assertEquals("Component {com.a/com.a.B} new state: disabled",
                RootTools.command().pm(new ComponentName("com.a", "com.a.B"), false).su().out);
    }
}

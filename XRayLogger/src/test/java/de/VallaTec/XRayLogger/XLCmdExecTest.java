/*
 * Checks each command from a player and from the console: the permission check, the argument
 * count, the messages sent back, and what the plugin keeps in its lists and its saved config.
 * Every test starts without a config, and most reuse LOG_STEVE to have one logged name to work on.
 */
package de.VallaTec.XRayLogger;

import static de.VallaTec.XRayLogger.XRayLoggerMainTest.CONFIG;
import static de.VallaTec.XRayLogger.XRayLoggerMainTest.config;
import static de.VallaTec.XRayLogger.XRayLoggerMainTest.editConfig;
import static de.VallaTec.XRayLogger.XRayLoggerMainTest.run;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class XLCmdExecTest {

    /**
     * Because run joins its lines with "\n", this one string becomes two typed lines. 17 diamonds
     * are one past the default diamond amount of 16, so Steve is logged.
     */
    static final String LOG_STEVE = "give Steve DIAMOND 17\nbreak Steve DIAMOND_ORE";

    @Before
    public void removeConfig() {
        CONFIG.delete();
    }

    @Test
    public void logsCheckNeedsItsPermissionAndOneArgumentAtMost() throws Exception {
        // Called with no argument, Ops checks himself. Joe lacks xl.logs.check. Two arguments are
        // refused, with a plain line for a player and a red, prefixed line for the console.
        String printed = run(LOG_STEVE, "perm Ops xl.logs.check", "cmd Ops logs.check Steve", "cmd Ops logs.check",
                "cmd Joe logs.check Steve", "cmd Ops logs.check a b", "cmd console logs.check a b");
        assertTrue(printed.contains("to Ops: \u00a76[XRayLogger]:Steve is on the logs!"));
        assertTrue(printed.contains("to Ops: \u00a76[XRayLogger]:Ops is not on the logs."));
        assertTrue(printed.contains("to Joe: Insufficient permission: xl.logs.check"));
        assertTrue(printed.contains("to Ops: Wrong count of arguments"));
        assertTrue(printed.contains("to console: \u00a7c[XRayLogger]:  Wrong count of arguments!"));
    }

    @Test
    public void logsLookListsTheNamesToPlayerAndConsole() throws Exception {
        // Look sends each name as its own message, in the order the names were logged. A player
        // also gets Gotcha after the names.
        String printed = run(LOG_STEVE, "give Ann DIAMOND 17", "break Ann DIAMOND_ORE", "perm Ops xl.logs.look",
                "cmd Ops logs.look", "cmd console logs.look");
        assertTrue(printed.contains("to Ops: Steve\nto Ops: Ann\nto Ops: Gotcha"));
        assertTrue(printed.contains("to console: Steve\nto console: Ann"));
    }

    @Test
    public void logsClearEmptiesTheLogsAndPlayersAlsoTheConfig() throws Exception {
        // The emptied list is also what the config keeps, saved as logs: [].
        String printed = run(LOG_STEVE, "perm Ops xl.logs.clear", "cmd Ops logs.clear", "cmd console logs.check Steve");
        assertTrue(printed.contains("to Ops: \u00a76[XRayLogger]:The logs have been cleared!"));
        assertTrue(printed.contains("Steve is not on the logs."));
        assertTrue(config().contains("logs: []"));
        // This second run starts from the config the first run left, and shows that the console
        // can clear the logs as well.
        printed = run(LOG_STEVE, "cmd console logs.clear", "cmd console logs.check Steve");
        assertTrue(printed.contains("Steve is not on the logs."));
    }

    @Test
    public void playerHideAndLogsHiddenFromPlayerAndConsole() throws Exception {
        // The hidden names arrive as one message joined by \r\n, from gethiddenXray. logs.look, by
        // contrast, sends one message per name.
        String printed = run("cmd console player.hide Bob", "perm Ops xl.player.hide", "cmd Ops player.hide Cy",
                "perm Ops xl.logs.hidden", "cmd Ops logs.hidden", "cmd console logs.hidden");
        assertTrue(printed.contains("to Ops: Bob\r\nCy"));
        assertTrue(printed.contains("to console: Bob\r\nCy"));
    }

    @Test
    public void meHideToggles() throws Exception {
        // The same command hides Pat and, run again, unhides him.
        String printed = run("perm Pat xl.me.hide", "cmd Pat me.hide", "cmd console logs.hidden", "cmd Pat me.hide");
        assertTrue(printed.contains("to Pat: You are now hidden"));
        assertTrue(printed.contains("to console: Pat"));
        assertTrue(printed.contains("to Pat: \u00a7cYou are no longer hidden!"));
    }

    @Test
    public void meRemoveAndPlayerRemoveTakeNamesOffTheLogs() throws Exception {
        // me.remove takes the sender's own name off the logs; player.remove takes off the named
        // player.
        String printed = run(LOG_STEVE, "give Ann DIAMOND 17", "break Ann DIAMOND_ORE", "perm Steve xl.me.remove",
                "cmd Steve me.remove", "perm Ops xl.player.remove", "cmd Ops player.remove Ann",
                "cmd console logs.check Steve", "cmd console logs.check Ann");
        assertTrue(printed.contains("Steve is not on the logs."));
        assertTrue(printed.contains("Ann is not on the logs."));
    }

    @Test
    public void configReloadReadsTheEditedAmountsAndKeepsTheLogs() throws Exception {
        // Before the server starts, the gold amount line is cut out of the default config file.
        editConfig("  gold: 16\n", "");
        // The edit line rewrites the file while the server runs. After config.reload, 17 diamonds
        // no longer pass 100, so Steve is not logged. Ann, logged before the reload, stays in the
        // saved logs. The cut gold amount comes back, though not in its old place between diamond
        // and lapis.
        String printed = run("give Ann DIAMOND 17", "break Ann DIAMOND_ORE", "perm Ops xl.config.reload",
                "edit diamond: 16|diamond: 100", "cmd Ops config.reload", LOG_STEVE, "cmd console logs.check Steve");
        assertTrue(printed.contains("Steve is not on the logs."));
        assertTrue(config().contains("diamond: 100\n  lapis: 32\n"));
        assertTrue(config().contains("gold: 16"));
        assertTrue(config().contains("logs:\n- Ann\n"));
    }

    @Test
    public void loggedAndHiddenNamesAndRemovalsOutlastARestart() throws Exception {
        // Each run is a fresh server start that reads what the run before it saved.
        run(LOG_STEVE, "give Ann DIAMOND 17", "break Ann DIAMOND_ORE", "cmd console player.hide Bob");
        String printed = run("cmd console logs.check Steve", "cmd console logs.hidden", "perm Ops xl.player.remove",
                "cmd Ops player.remove Ann");
        // A third start checks that Ann's removal was saved too.
        printed += run("cmd console logs.check Ann");
        assertTrue(printed.contains("Steve is on the logs!"));
        assertTrue(printed.contains("to console: Bob"));
        assertTrue(printed.contains("Ann is not on the logs."));
    }
}

/*
 * Drives whole server runs through typed lines to check how each block check counts ores, ingots
 * and blocks against the configured amounts, and when it logs, fines, bans or skips a player. Each
 * test starts without a config file, so the plugin writes its default one. Tests that need fines
 * or bans edit that file first: String.replace turns every "enabled: false" into "enabled: true",
 * which switches both fining and banning on.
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

public class ExecuteTest {

    /**
     * Deleting the config before each test keeps one test's logs and edits from reaching the next.
     */
    @Before
    public void removeConfig() {
        CONFIG.delete();
    }

    @Test
    public void diamondOreLogsPastTheAmountWithBlocksCountedNine() throws Exception {
        // Ann holds 16 diamonds and is not logged. Bob's one block counts as 9, plus 8 diamonds
        // makes 17, and he is logged. Bob breaks ore twice, yet the saved list names him only
        // once.
        String printed = run("give Ann DIAMOND 16", "break Ann DIAMOND_ORE",
                "give Bob DIAMOND_BLOCK 1", "give Bob DIAMOND 8", "break Bob DIAMOND_ORE", "break Bob DIAMOND_ORE",
                "cmd console logs.check Ann", "cmd console logs.check Bob");
        assertTrue(printed.contains("Ann is not on the logs."));
        assertTrue(printed.contains("Bob is on the logs!"));
        assertTrue(config().contains("logs:\n- Bob\nhidden"));
    }

    @Test
    public void diamondBlockFinesAndBansAtTheirAmountsWhenEnabled() throws Exception {
        editConfig("enabled: false", "enabled: true");
        // Ann holds 9 + 7 = 16 diamonds and is logged but not fined. Cy's 20 bring a fine but no
        // ban; his balance reads -100.0 because this economy starts each name at 0. Max's 15
        // blocks count 135 and bring the fine, a ban and a kick.
        String printed = run("give Ann DIAMOND_BLOCK 1", "give Ann DIAMOND 7", "break Ann DIAMOND_BLOCK",
                "give Cy DIAMOND 20", "break Cy DIAMOND_BLOCK", "give Max DIAMOND_BLOCK 15", "break Max DIAMOND_BLOCK",
                "cmd console logs.check Ann");
        assertTrue(printed.contains("Ann is on the logs!"));
        assertFalse(printed.contains("withdrawn from Ann"));
        assertTrue(printed.contains("to Cy: \u00a7cYou have been fined"));
        assertTrue(printed.contains("100.0 withdrawn from Cy, balance -100.0"));
        assertFalse(printed.contains("Cy is banned"));
        assertTrue(printed.contains("100.0 withdrawn from Max, balance -100.0"));
        assertTrue(printed.contains("Max is banned"));
        assertTrue(printed.contains("Max is kicked: \u00a7cYou have been banned for X-Ray."));
    }

    @Test
    public void goldOreCountsOreAndIngotsOneEach() throws Exception {
        // Ann's 2 ores stay below the gold amount. Bo's 10 ores plus 6 ingots make 16, and he is
        // logged.
        String printed = run("give Ann GOLD_ORE 2", "break Ann GOLD_ORE",
                "give Bo GOLD_ORE 10", "give Bo GOLD_INGOT 6", "break Bo GOLD_ORE",
                "cmd console logs.check Ann", "cmd console logs.check Bo");
        assertTrue(printed.contains("Ann is not on the logs."));
        assertTrue(printed.contains("Bo is on the logs!"));
    }

    @Test
    public void goldBlockCountsBlocksNineAndNeitherFinesNorBansWhenDisabled() throws Exception {
        // Gil's one block counts as 9, plus 6 ingots makes 15, so he is not logged. Hal's 15
        // blocks count 135 and he is logged. The default config has fining and banning off, so
        // nothing is withdrawn and no one is banned.
        String printed = run("give Gil GOLD_BLOCK 1", "give Gil GOLD_INGOT 6", "break Gil GOLD_BLOCK",
                "give Hal GOLD_BLOCK 15", "break Hal GOLD_BLOCK",
                "cmd console logs.check Gil", "cmd console logs.check Hal");
        assertTrue(printed.contains("Gil is not on the logs."));
        assertTrue(printed.contains("Hal is on the logs!"));
        assertFalse(printed.contains("withdrawn"));
        assertFalse(printed.contains("banned"));
    }

    @Test
    public void lapisOreCountsLapisInAnyStacksAndNotBlackInkSacks() throws Exception {
        editConfig("enabled: false", "enabled: true");
        // INK_SACK:4 is lapis, with data value 4. Lee's 30 and 10 are added across both stacks to
        // 40, so he is logged and fined. Cy's 31 stay under the lapis amount of 32. Ink's 40 plain
        // ink sacks count for nothing.
        String printed = run("give Lee INK_SACK:4 30", "give Lee INK_SACK:4 10", "break Lee LAPIS_ORE",
                "give Cy INK_SACK:4 31", "break Cy LAPIS_ORE", "give Ink INK_SACK 40", "break Ink LAPIS_ORE",
                "cmd console logs.check Lee", "cmd console logs.check Cy", "cmd console logs.check Ink");
        assertTrue(printed.contains("Lee is on the logs!"));
        assertTrue(printed.contains("100.0 withdrawn from Lee"));
        assertTrue(printed.contains("Cy is not on the logs."));
        assertTrue(printed.contains("Ink is not on the logs."));
    }

    @Test
    public void lapisBlockSkipsHiddenPlayersOnlyWithXlHide() throws Exception {
        // player.hide puts both Hid and Shown on the hidden list. Only Hid, who also has xl.hide,
        // escapes logging at 32 lapis; Shown, hidden without that permission, is logged.
        String printed = run("cmd console player.hide Hid", "perm Hid xl.hide", "give Hid INK_SACK:4 32", "break Hid LAPIS_BLOCK",
                "cmd console player.hide Shown", "give Shown INK_SACK:4 32", "break Shown LAPIS_BLOCK",
                "give Ink INK_SACK 32", "break Ink LAPIS_BLOCK",
                "cmd console logs.check Hid", "cmd console logs.check Shown", "cmd console logs.check Ink");
        assertTrue(printed.contains("Hid is not on the logs."));
        assertTrue(printed.contains("Shown is on the logs!"));
        assertTrue(printed.contains("Ink is not on the logs."));
    }
}

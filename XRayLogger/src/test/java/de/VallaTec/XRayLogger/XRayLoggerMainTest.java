/*
 * Holds the helpers the other tests share, plus one start-up test. run feeds typed lines to
 * StandInServer with the plugin and captures everything printed. config and editConfig read and
 * rewrite plugins/XRayLogger/config.yml, a path relative to the working directory.
 */
package de.VallaTec.XRayLogger;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

public class XRayLoggerMainTest {

    static final File CONFIG = new File("plugins/XRayLogger/config.yml");

    /**
     * Runs the stand-in server with the plugin and the typed lines; returns what it printed. A line
     * "edit from|to" is not typed but edits the config file while the server runs.
     */
    static String run(String... lines) throws Exception {
        // System.out is swapped for a buffer because the senders and the economy print there. The
        // finally block puts it back even when the server throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            StandInServer.run(XRayLoggerMain.class.getClassLoader(),
                    new BufferedReader(new StringReader(String.join("\n", lines))) {
                        @Override
                        public String readLine() throws IOException {
                            String line = super.readLine();
                            // The end of input (null) and ordinary lines pass through. An edit
                            // line is applied and then skipped by reading on, so the server never
                            // sees it.
                            if (line == null || !line.startsWith("edit "))
                                return line;
                            // The pipe is escaped because split takes a regex.
                            String[] edit = line.substring(5).split("\\|");
                            Files.write(CONFIG.toPath(), config().replace(edit[0], edit[1]).getBytes(StandardCharsets.UTF_8));
                            return readLine();
                        }
                    });
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    static String config() throws IOException {
        return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
    }

    /** Replaces text in the config, writing the default one first when there is none. */
    static void editConfig(String from, String to) throws Exception {
        // A run with no lines starts and stops the server, which writes the default config that is
        // then edited.
        if (!CONFIG.exists())
            run();
        Files.write(CONFIG.toPath(), config().replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void removeConfig() {
        CONFIG.delete();
    }

    @Test
    public void startsWritesTheDefaultConfigAndHandsOnCommandsAndBreaks() throws Exception {
        // Steve is checked before and after breaking ore with 17 diamonds, which proves that both
        // the command and the break reach the plugin.
        String printed = run("cmd console logs.check Steve", "give Steve DIAMOND 17", "break Steve DIAMOND_ORE",
                "cmd console logs.check Steve");
        assertTrue(config().contains("item-amount"));
        assertTrue(printed.contains("Steve is not on the logs."));
        assertTrue(printed.contains("Steve is on the logs!"));
    }
}

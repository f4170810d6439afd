/*
 * Exercises the BetterParrots plug-in through the scripted Server: tests type lines that join
 * players, seat parrots, fire events or send commands, then check printed text, shoulders, world
 * entities or the saved config.yml. The Server is built on the first run call, which enables the
 * plug-in, so a test can write config.yml before that call. Each test instance has its own random
 * plugins folder and its own Server.
 */
package de.elravia.betterparrots;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import standin.Server;

class BetterParrotsTest {

    /**
     * Must match the default prefix written to config.yml, which the first test checks; most
     * replies start with it.
     */
    private static final String PREFIX = "§8[§6BetterParrots§8] ";
    private static final String NO_PERMISSION = "§cYou aren't allowed to use this command.\n";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final File plugins = new File("target/servers/" + UUID.randomUUID());
    /**
     * The plug-in's folder is named by plugin.yml, so this path assumes that name is
     * BetterParrots.
     */
    private final File config = new File(plugins, "BetterParrots/config.yml");
    private Server server;

    // Starts the stand-in server on the first call and returns what the typed lines print.
    private String run(String... lines) throws Exception {
        // Repointed at this instance's buffer on each call; autoflush puts each println in it
        // before toString reads it.
        System.setOut(new PrintStream(out, true, UTF_8));
        out.reset();
        // Created lazily, so start-up output such as the Enabled line lands in the first call's
        // result.
        if(server == null) server = new Server(getClass().getClassLoader(), plugins);
        for(String line : lines) server.run(line);
        return out.toString(UTF_8);
    }

    /**
     * Plain text replacement on disk, seen only after a reload; every match changes, so ": false"
     * flips all five false kickParrots flags.
     */
    private void edit(String from, String to) throws Exception {
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(from, to));
    }

    /**
     * Replaces any parrot on Alice's left shoulder with Polly, runs the lines and tells whether
     * that shoulder is empty; Alice must have joined.
     */
    private boolean frees(String... lines) throws Exception {
        run("parrot Alice left Polly red");
        run(lines);
        return Bukkit.getPlayer("Alice").getShoulderEntityLeft() == null;
    }

    @Test
    void startWritesEveryKeyAndKeepsEditedValues() throws Exception {
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "messages:\n  noParrots: Nothing here\n");

        // The edited noParrots text beats the default, while the prefix, absent from the file,
        // comes from the defaults.
        assertEquals("[BetterParrots] Enabled\n[Alice] " + PREFIX + "Nothing here\n", run("join Alice betterparrots.use", "Alice /releaseparrots"));
        // Map order follows the file: messages came first, so the missing message keys follow
        // noParrots, and prefix and options come after messages.
        assertEquals("{messages={noParrots=Nothing here, noParrotsOther=§cThat player doesn't have any parrots on his shoulder., "
                + "noPlayer=§cPlayer not found., noPermission=§cYou aren't allowed to use this command., "
                + "releasedOther=§aSuccesfully released parrots of §e%player%§a.}, prefix=" + PREFIX + ", options={kickParrots={onFlight=true, "
                + "onSneak=false, onDamage=false, onDeath=false, onEnterBed=true, onTouchWater=false, onSwim=false}}}",
                new Yaml().load(Files.readString(config.toPath())).toString());
    }

    @Test
    void releaseParrotsFreesBothShoulders() throws Exception {
        run("join Alice betterparrots.use", "parrot Alice left Polly red", "parrot Alice right Kiwi green baby", "Alice /releaseparrots");

        assertNull(Bukkit.getPlayer("Alice").getShoulderEntityLeft());
        assertNull(Bukkit.getPlayer("Alice").getShoulderEntityRight());
        // Spawned left first, at 65.5, which is 1.5 above the join height of 64.
        assertEquals("[parrot Polly (RED) of Alice, adult, at 0.0 65.5 0.0, parrot Kiwi (GREEN) of Alice, baby, at 0.0 65.5 0.0]",
                server.world.entities.toString());
    }

    @Test
    void releaseParrotsOfAnotherPlayer() throws Exception {
        run("join Alice betterparrots.use betterparrots.use.other", "join Bob", "parrot Bob left Rio blue");

        assertEquals("parrot Rio (BLUE) of Bob, adult, at 0.0 65.5 0.0 enters the world\n[Alice] " + PREFIX
                + "§aSuccesfully released parrots of §eBob§a.\n", run("Alice /releaseparrots Bob"));
    }

    @Test
    void betterParrotsShowsHelpAndReloads() throws Exception {
        assertTrue(run("join Alice betterparrots.admin", "Alice /betterparrots").contains("§6v. 1.1.1"));

        // Reload must reread the file, as the reply already carries the edited prefix.
        edit("§6BetterParrots", "§6Parrots");
        assertEquals("[Alice] §8[§6Parrots§8] §aPlugin reloaded.\n", run("Alice /betterparrots reload"));
    }

    @Test
    void shoulderDropIsStoppedOnlyWithPermission() throws Exception {
        // Alice holds betterparrots.use and keeps her parrot; Bob holds nothing and loses his.
        run("join Alice betterparrots.use", "join Bob", "parrot Alice left Polly red", "parrot Bob left Rio blue", "Alice drop", "Bob drop");

        assertNotNull(Bukkit.getPlayer("Alice").getShoulderEntityLeft());
        assertNull(Bukkit.getPlayer("Bob").getShoulderEntityLeft());
    }

    @Test
    void eventsFreeParrotsAsSwitchedOn() throws Exception {
        // Alice holds no permissions; by default flight and bed free parrots and sneaking does
        // not.
        run("join Alice");
        assertTrue(frees("Alice fly"));
        assertTrue(frees("Alice bed"));
        assertFalse(frees("Alice sneak", "Alice sneak"));

        // The console passes every permission check, so it can reload.
        edit(": false", ": true");
        run("console /betterparrots reload");
        // Twice, so that a toggle starts once.
        for(String event : new String[] {"fly", "sneak", "damage", "death", "bed", "water", "swim"}) {
            assertTrue(frees("Alice " + event, "Alice " + event), event);
        }
    }

    @Test
    void refusesWithAMessage() throws Exception {
        run("join Alice betterparrots.use", "join Bob", "join Carl betterparrots.use betterparrots.use.other");

        assertEquals("[Bob] " + PREFIX + NO_PERMISSION, run("Bob /releaseparrots"));
        assertEquals("[Bob] " + NO_PERMISSION, run("Bob /betterparrots reload"));
        assertEquals("[console] " + PREFIX + "§cYou must be ingame to use this command.\n", run("console /releaseparrots"));
        assertEquals("[Alice] " + PREFIX + "§cYou don't have any parrots on your shoulders.\n", run("Alice /releaseparrots"));
        assertEquals("[Carl] " + PREFIX + "§cPlayer not found.\n", run("Carl /releaseparrots Dave"));
        assertEquals("[Carl] " + PREFIX + "§cThat player doesn't have any parrots on his shoulder.\n", run("Carl /releaseparrots Bob"));
        // Bob has a parrot now, so the refusal comes from Alice lacking betterparrots.use.other,
        // not from an empty shoulder.
        assertEquals("[Alice] " + PREFIX + NO_PERMISSION, run("parrot Bob left Rio blue", "Alice /releaseparrots Bob"));
    }
}

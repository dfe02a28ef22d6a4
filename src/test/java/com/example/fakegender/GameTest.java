/*
 * Plays each job of the mod in the stand-in game, started in a child process as a user starts it, so that the
 * launcher applies the mod's mixins; each test reads the part of the game's output that its job prints.
 */
package com.example.fakegender;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Both runs happen once before the tests and their whole output is kept in two static strings, so
 * each test only searches text and none starts a game.
 */
class GameTest {
    private static String plain;
    private static String fgm;

    @BeforeAll
    static void play() throws Exception {
        // One command per line goes on the game's standard input. The assertions expect each
        // command echoed as '> ' plus its text, which lets shows pin the output between two
        // commands, so reordering lines here changes what the tests see.
        plain = play("""
                spawn Alice 1 0 1
                spawn Far 100 0 0
                join Alex
                join Bob nomod
                config Alice
                tick
                hurt Alice
                inventory Alice
                key 65
                key 258
                key 71
                inventory Alice
                key 71
                key 71
                open character
                render
                set gender female
                hurt Alice
                set hurtsounds false
                hurt Alice
                open customize
                render
                layer Alice
                layer Dev
                nbt Alice
                join Carl
                join Dan nomod
                inventory Far
                key 71
                open character
                set gender female
                nbt Far
                relog
                config Alice
                open character
                set gender female
                leave Alex
                inventory Alice
                key 71
                open character
                set bustsize 0.5
                remove Alice
                stop
                """);
        // A second run with --fgmplus, covering the studio, perkiness and FGM+'s hurt sound.
        fgm = play("""
                spawn Alice 1 0 1
                inventory Alice
                key 71
                open character
                set gender female
                hurt Alice
                open studio
                set perkiness 20
                render
                relog
                config Alice
                open studio
                set perkiness 5
                stop
                """, "--fgmplus");
    }

    /**
     * Starts a new JVM from the same Java home and class path, with the launcher class as main;
     * args go after it, so they reach the launcher as program arguments.
     */
    private static String play(String commands, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.neoforged.fml.loading.Launcher"));
        command.addAll(List.of(args));
        // Standard error is merged in, so logged errors land in the returned text, where job1
        // looks for 'error'.
        Process game = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = game.getOutputStream()) {
            in.write(commands.getBytes(StandardCharsets.UTF_8));
        }
        // Returns once the game closes its output; the exit code is not checked, so a crash shows
        // only as missing lines.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return out;
    }

    /**
     * The lines must appear one after another, with the last ending a line; the first may be the
     * tail of a longer line, as no newline is required before it.
     */
    private static void shows(String out, String... lines) {
        assertTrue(out.contains(String.join("\n", lines) + "\n"), () -> "wanted\n" + String.join("\n", lines) + "\nin\n" + out);
    }

    @Test
    void job1LoadsTheMod() {
        shows(plain, "registered fakegender:edit to server, optional", "registered fakegender:sync to client, optional");
        assertTrue(plain.contains("registered FakeGenderClient on the game bus") && plain.contains("registered FakeGenderServer on the game bus"));
        // Any 'error' in either run's merged output fails this test, whichever job logged it.
        assertFalse(plain.contains("error") || fgm.contains("error"), plain + fgm);
    }

    @Test
    void job2CachesFakesOnTheClient() {
        assertTrue(plain.contains("> config Alice\nAlice cache entry: FakePlayerConfig gender=MALE"));
        shows(plain, "> tick", "breast physics tick for Alice", "breast physics tick for Far", "> hurt Alice");
        shows(plain, "> remove Alice", "removed Alice, cache entry: none");
    }

    @Test
    void job3OpensTheEditorOnTheFake() {
        // While the first inventory screen is open, every key, G included, is taken by Alice;
        // after the inventory is reopened, G closes it and opens the wardrobe, where G is taken by
        // that screen.
        shows(plain, "> key 65", "Alice takes key 65", "> key 258", "Alice takes key 258", "> key 71", "Alice takes key 71",
                "> inventory Alice", "screen: FakePlayerInventoryScreen", "> key 71", "screen: none", "screen: WardrobeBrowserScreen",
                "> key 71", "Wardrobe takes key 71");
    }

    @Test
    void job4SavesAFakeThroughTheServer() {
        // An edit goes up as 34 bytes and comes back as a 46-byte sync to Alex, the other modded
        // player.
        shows(plain, "> set gender female", "packet fakegender:edit (34 bytes) to server", "packet fakegender:sync (46 bytes) to Alex", "> hurt Alice");
        assertTrue(plain.contains("> open character\nscreen: WildfireCharacterSettingsScreen\n> set gender female\nwildfire saved the config of "));
    }

    @Test
    void job5ServerStoresAndRelaysInRange() {
        assertTrue(plain.contains("> nbt Alice\nAlice stores {fakegender:{armor:1b,armorphys:0b,bounce:0.34f,bust:0.6f,cleav:0.0f,"
                + "floppy:0.75f,g:0b,hurt:0b,"));
        // Far, 100 blocks off, has an edit sent for it yet stores nothing, so the server refuses
        // it.
        shows(plain, "> set gender female", "packet fakegender:edit (34 bytes) to server", "> nbt Far", "Far stores {}");
    }

    @Test
    void job6SendsStoredDataToNewWatchersOnly() {
        // A modded joiner gets Alice's stored data at once; Dan, without the mod, gets nothing.
        shows(plain, "> join Carl", "Carl joined with the mod", "packet fakegender:sync (46 bytes) to Carl", "> join Dan nomod",
                "Dan joined without the mod", "> inventory Far");
        shows(plain, "> set bustsize 0.5", "packet fakegender:edit (34 bytes) to server", "packet fakegender:sync (46 bytes) to Carl", "> remove Alice");
    }

    @Test
    void job7AppliesSyncToTheCache() {
        // After the relog, Dev's sync arrives before the login line, so the next config command
        // already sees the female, hurtSounds=false entry.
        shows(plain, "packet fakegender:sync (46 bytes) to Dev", "Dev logged in", "> config Alice");
        assertTrue(plain.contains("Alice cache entry: FakePlayerConfig gender=FEMALE bust=0.6 hurtSounds=false"));
    }

    /**
     * A default male gives the generic sound, a female gives Wildfire's, and with hurt sounds off
     * it is generic again; under FGM+ the female sound is FGM+'s.
     */
    @Test
    void job9PlaysTheGendersHurtSound() {
        shows(plain, "> hurt Alice", "sound minecraft:entity.generic.hurt", "> inventory Alice");
        shows(plain, "> hurt Alice", "sound wildfire_gender:female_hurt", "> set hurtsounds false");
        shows(plain, "> hurt Alice", "sound minecraft:entity.generic.hurt", "> open customize");
        shows(fgm, "> hurt Alice", "sound fgmplus:female_hurt");
    }

    @Test
    void job10DrawsTheFakesSkin() {
        shows(plain, "gender layer texture players:skins/alice jacket true", "> layer Dev", "gender layer texture wildfire_gender:skins/dev jacket false");
    }

    @Test
    void job11DrawsTheFakesName() {
        shows(plain, "> render", "draw text 'Character Settings' centred at 213,15 colour FFFFFF", "draw text 'Alice' centred at 213,43 colour FFFFFF",
                "> set gender female");
    }

    @Test
    void job12DrawsTheFakePosed() {
        shows(plain, "draw entity Alice at 111,195 scale 200 body yaw 170.73 head yaw 161.45 pitch 9.27", "> layer Alice");
    }

    @Test
    void job13StudioSubmitsAndDrawsTheFake() {
        // With FGM+ the edit grows from 34 to 70 bytes; the 36-byte difference equals nine 4-byte
        // floats, the length of a shape.
        shows(fgm, "> set perkiness 20", "packet fakegender:edit (70 bytes) to server", "> render",
                "draw text 'Shape Studio' centred at 213,15 colour FFFFFF",
                "draw entity Alice at 111,195 scale 200 body yaw 170.00 head yaw 160.00 pitch -10.00");
        shows(fgm, "> set perkiness 5", "fgmplus stored perkiness = 5.0 in its own file");
    }

    @Test
    void job14CarriesTheShapeOnlyWithFgmPlus() {
        shows(fgm, "> set gender female", "packet fakegender:edit (34 bytes) to server");
        assertTrue(fgm.contains("Alice cache entry: FakePlayerConfig gender=FEMALE") && fgm.contains("shape=[1.0 1.0 1.0 20.0 0.0 0.0 0.0 0.0 true]"));
        assertFalse(plain.contains("s0:"));
    }
}

/*
 * Tests the client's rules: leaving drops only an entry of ours, submit sends nothing without the fake, a
 * connection or the channel, and apply and capture mirror each other (FGM+ is not loaded here, so no shape).
 */
package com.example.fakegender.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fakegender.FakeGenderMod;
import com.example.fakegender.data.FakeGenderData;
import com.example.fakegender.data.FakeGenderDataTest;
import com.wildfire.main.WildfireGender;
import com.wildfire.main.entitydata.PlayerConfig;

import dev.duzo.players.entities.FakePlayerEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.junit.jupiter.api.Test;

/**
 * PLAYER_CACHE is static, so entries put by one test remain for later ones in the same JVM; the
 * level and the fake are new for each test.
 */
class FakeGenderClientTest {
    private final Minecraft mc = Minecraft.getInstance();
    private final ClientLevel level = new ClientLevel();
    private final FakePlayerEntity fake = new FakePlayerEntity(level, "Fake");

    /**
     * Wildfire's own entry survives a leave; once config() has created ours, a leave from another
     * Level keeps it, and only a leave from the client level drops it.
     */
    @Test
    void leavingDropsOnlyOurEntry() {
        PlayerConfig wildfires = new PlayerConfig(fake.getUUID());
        WildfireGender.PLAYER_CACHE.put(fake.getUUID(), wildfires);
        FakeGenderClient.onLeave(new EntityLeaveLevelEvent(fake, level));
        assertSame(wildfires, WildfireGender.getPlayerById(fake.getUUID()));
        FakePlayerConfig ours = FakeGenderClient.config(fake.getUUID());
        FakeGenderClient.onLeave(new EntityLeaveLevelEvent(fake, new Level(false)));
        assertSame(ours, WildfireGender.getPlayerById(fake.getUUID()));
        FakeGenderClient.onLeave(new EntityLeaveLevelEvent(fake, level));
        assertNull(WildfireGender.getPlayerById(fake.getUUID()));
    }

    /** Submits the fake's config and returns what the client printed it sent. */
    private String submit() {
        // Output is captured by swapping System.out, which the finally block restores even if
        // submit throws; the printed packet line is what shows that a send happened.
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sent, true));
        try {
            FakeGenderClient.submit(FakeGenderClient.config(fake.getUUID()));
        } finally {
            System.setOut(out);
        }
        return sent.toString();
    }

    @Test
    void submitNeedsTheFakeAConnectionAndTheChannel() {
        // Building the mod on a fresh bus and posting the register event sets up the channels that
        // submit checks for.
        IEventBus modBus = BusBuilder.builder().build();
        new FakeGenderMod(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        ServerPlayer server = new ServerPlayer(level, "Dev", true, false);
        mc.level = level;
        mc.connection = null;
        level.entities.add(fake);
        assertEquals("", submit());
        // A connection whose second flag is false lacks the channel, so nothing is sent.
        mc.connection = new ClientPacketListener(server, false);
        assertEquals("", submit());
        mc.connection = new ClientPacketListener(server, true);
        // With a connection and the channel but the fake out of the level, still nothing is sent;
        // only all three together give an edit packet.
        level.entities.remove(fake);
        assertEquals("", submit());
        level.entities.add(fake);
        assertTrue(submit().contains("packet fakegender:edit"));
    }

    @Test
    void applyAndCaptureMirrorEachOther() {
        FakeGenderData d = FakeGenderDataTest.edited();
        FakePlayerConfig cfg = new FakePlayerConfig(fake.getUUID());
        FakeGenderClient.apply(cfg, d);
        FakeGenderData back = FakeGenderClient.capture(cfg);
        // capture gives no shape because FGM+ is not loaded, so the original's shape is cleared
        // before the NBT is compared.
        assertNull(back.shape);
        d.shape = null;
        assertEquals(d.toTag().toString(), back.toTag().toString());
        // edited() sets every value off its default, so the captured data must not count as
        // default.
        assertFalse(back.isDefault());
    }
}

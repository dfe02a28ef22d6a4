/*
 * Tests the server's rules: which edits it refuses, that default data is removed from the fake, and who the
 * watcher index relays an edit to, as tracking, logout, the fake leaving and server stop change it.
 */
package com.example.fakegender.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fakegender.FakeGenderMod;
import com.example.fakegender.data.FakeGenderData;
import com.example.fakegender.net.EditFakeGenderPayload;
import com.wildfire.main.Gender;

import dev.duzo.players.entities.FakePlayerEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The level, the fake and both modded players are new for each test; the players are added to the
 * level's entities so the server can find them by id.
 */
class FakeGenderServerTest {
    private final Level level = new Level(false);
    private final FakePlayerEntity fake = new FakePlayerEntity(level, "Fake");
    private final ServerPlayer sender = player("Sender", true);
    private final ServerPlayer watcher = player("Watcher", true);

    @BeforeAll
    static void registerPayloads() {
        IEventBus modBus = BusBuilder.builder().build();
        new FakeGenderMod(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    private ServerPlayer player(String name, boolean modded) {
        ServerPlayer p = new ServerPlayer(level, name, modded, false);
        level.entities.add(p);
        return p;
    }

    /**
     * Only the gender changes, which is enough to make the data non-default so an accepted edit is
     * stored.
     */
    private static FakeGenderData female() {
        FakeGenderData d = new FakeGenderData();
        d.gender = Gender.FEMALE;
        return d;
    }

    /** Sends {@code data} as an edit of entity {@code id} from {@code from}, and returns what the server printed it sent. */
    private static String edit(Player from, int id, FakeGenderData data) {
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sent, true));
        try {
            FakeGenderServer.handleEdit(new EditFakeGenderPayload(id, data), () -> from);
        } finally {
            System.setOut(out);
        }
        return sent.toString();
    }

    /**
     * Each of the first six edits breaks one rule: a spectator sender, a client-side player, a
     * sender 65 blocks off on x, a target that is a player, id -1 with no entity, and a removed
     * fake; only the last, with every condition met, stores data.
     */
    @Test
    void refusesSpectatorsClientsFarSendersAndNoLivingFake() {
        level.entities.add(fake);
        sender.spectator = true;
        edit(sender, fake.getId(), female());
        sender.spectator = false;
        edit(new LocalPlayer(new ClientLevel(), "Client"), fake.getId(), female());
        sender.x = 65;
        edit(sender, fake.getId(), female());
        sender.x = 0;
        edit(sender, watcher.getId(), female());
        edit(sender, -1, female());
        fake.removed = true;
        edit(sender, fake.getId(), female());
        // Checked once for all six refusals: none of them stored anything.
        assertFalse(fake.getPersistentData().contains("fakegender"));
        fake.removed = false;
        edit(sender, fake.getId(), female());
        assertTrue(fake.getPersistentData().contains("fakegender"));
    }

    @Test
    void storesSanitizedDataAndRemovesDefaults() {
        level.entities.add(fake);
        FakeGenderData d = female();
        d.bustSize = 9f;
        edit(sender, fake.getId(), d);
        // Stored data is sanitized first: bust size 9 reads back as the 0.8 maximum.
        assertEquals(0.8f, FakeGenderServer.read(fake).bustSize);
        // An all-default edit removes the key instead of storing defaults.
        edit(sender, fake.getId(), new FakeGenderData());
        assertFalse(fake.getPersistentData().contains("fakegender"));
    }

    @Test
    void relaysToOtherWatchersWithTheChannel() {
        level.entities.add(fake);
        // All three players start tracking the fake; NoMod lacks the mod's channel.
        for (ServerPlayer p : new ServerPlayer[] {sender, watcher, player("NoMod", false)}) {
            FakeGenderServer.onStartTracking(new PlayerEvent.StartTracking(p, fake));
        }
        String sent = edit(sender, fake.getId(), female());
        // Only Watcher gets the relay: the sender is not sent its own edit back, and NoMod has no
        // channel for it.
        assertTrue(sent.contains("to Watcher"));
        assertFalse(sent.contains("to Sender") || sent.contains("to NoMod"));
    }

    @Test
    void watcherIndexEmptiesOnStopTrackingLogoutLeaveAndStop() {
        level.entities.add(fake);
        // The same StartTracking event is posted again before each way of leaving the index, so
        // each step starts with Watcher indexed.
        PlayerEvent.StartTracking track = new PlayerEvent.StartTracking(watcher, fake);
        FakeGenderServer.onStartTracking(track);
        FakeGenderServer.onStopTracking(new PlayerEvent.StopTracking(watcher, fake));
        assertFalse(edit(sender, fake.getId(), female()).contains("to Watcher"));
        FakeGenderServer.onStartTracking(track);
        FakeGenderServer.onLogout(new PlayerEvent.PlayerLoggedOutEvent(watcher));
        assertFalse(edit(sender, fake.getId(), female()).contains("to Watcher"));
        FakeGenderServer.onStartTracking(track);
        // The fake leaving a ClientLevel rather than its own level leaves the index as it was, so
        // Watcher still gets the relay.
        FakeGenderServer.onEntityLeave(new EntityLeaveLevelEvent(fake, new ClientLevel()));
        assertTrue(edit(sender, fake.getId(), female()).contains("to Watcher"));
        // Leaving its own level clears the fake's watchers.
        FakeGenderServer.onEntityLeave(new EntityLeaveLevelEvent(fake, level));
        assertFalse(edit(sender, fake.getId(), female()).contains("to Watcher"));
        FakeGenderServer.onStartTracking(track);
        // A server stop clears the whole index.
        FakeGenderServer.onServerStopped(new ServerStoppedEvent());
        assertFalse(edit(sender, fake.getId(), female()).contains("to Watcher"));
    }
}

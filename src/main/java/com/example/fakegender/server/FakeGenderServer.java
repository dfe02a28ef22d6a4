/*
 * Keeps optional gender data for fake players in each entity's persistent NBT under the
 * "fakegender" key and relays changes to watching clients. Edit packets are checked on the main
 * thread, sanitized, stored and then forwarded through the VIEWERS index. Start-tracking events
 * fill that index and send any stored data straight away; stop-tracking, logout, entity removal
 * and server shutdown empty it.
 */
package com.example.fakegender.server;

import com.example.fakegender.FakeGenderMod;
import com.example.fakegender.data.FakeGenderData;
import com.example.fakegender.net.EditFakeGenderPayload;
import com.example.fakegender.net.FakeGenderSyncPayload;

import dev.duzo.players.entities.FakePlayerEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

/**
 * Authority for fake player gender data: all writes go through the edit packet, and every change is
 * pushed only to players already tracking the target (not the whole server).
 */
@EventBusSubscriber(modid = FakeGenderMod.MODID)
public final class FakeGenderServer {
    /**
     * Squared so it can be compared with distanceToSqr directly; for example, a sender 70 blocks
     * away gives 4900, which is over 4096 and is rejected.
     */
    private static final double MAX_DISTANCE_SQ = 64.0 * 64.0;
    // Live reverse index populated by watch events; never touches the per-entity NBT.
    private static final Map<UUID, Set<ServerPlayer>> VIEWERS = new HashMap<>();

    private FakeGenderServer() {
    }

    /**
     * Returns null both when nothing was ever stored and when default data was stored, because
     * store removes the key for default data.
     */
    @Nullable
    public static FakeGenderData read(Entity entity) {
        CompoundTag tag = entity.getPersistentData();
        if (!tag.contains(FakeGenderData.TAG, Tag.TAG_COMPOUND)) {
            return null;
        }
        return FakeGenderData.fromTag(tag.getCompound(FakeGenderData.TAG));
    }

    private static void store(Entity entity, FakeGenderData data) {
        CompoundTag tag = entity.getPersistentData();
        // Default data removes the key rather than writing a tag, so a later onStartTracking sends
        // nothing for it.
        if (data.isDefault()) {
            tag.remove(FakeGenderData.TAG);
        } else {
            tag.put(FakeGenderData.TAG, data.toTag());
        }
    }

    public static void handleEdit(EditFakeGenderPayload payload, IPayloadContext ctx) {
        // The body runs later through enqueueWork, so the world lookup and the changes to the
        // non-concurrent VIEWERS map happen on the main thread.
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer sender) || sender.isSpectator()) {
                return;
            }
            Entity entity = sender.level().getEntity(payload.entityId());
            if (!(entity instanceof FakePlayerEntity fake) || !fake.isAlive()) {
                return;
            }
            if (sender.distanceToSqr(fake) > MAX_DISTANCE_SQ) {
                return;
            }
            FakeGenderData data = payload.data();
            // The same data object is then both stored and broadcast.
            data.sanitize();
            store(fake, data);

            Set<ServerPlayer> watchers = VIEWERS.get(fake.getUUID());
            if (watchers != null) {
                FakeGenderSyncPayload sync = new FakeGenderSyncPayload(fake.getUUID(), data);
                for (ServerPlayer watcher : watchers) {
                    // The sender gets no echo of its own edit.
                    if (watcher != sender) {
                        PacketDistributor.sendToPlayer(watcher, sync);
                    }
                }
            }
        });
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getTarget() instanceof FakePlayerEntity fake)) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer watcher)) {
            return;
        }
        // Only clients that have the sync channel registered can decode the custom payload.
        if (!watcher.connection.hasChannel(FakeGenderSyncPayload.TYPE)) {
            return;
        }
        // Watchers without the channel are never indexed, so handleEdit never sends to them
        // either.
        VIEWERS.computeIfAbsent(fake.getUUID(), id -> new HashSet<>()).add(watcher);
        FakeGenderData data = read(fake);
        if (data != null) {
            PacketDistributor.sendToPlayer(watcher, new FakeGenderSyncPayload(fake.getUUID(), data));
        }
    }

    @SubscribeEvent
    public static void onStopTracking(PlayerEvent.StopTracking event) {
        if (!(event.getTarget() instanceof FakePlayerEntity fake)) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer watcher)) {
            return;
        }
        Set<ServerPlayer> watchers = VIEWERS.get(fake.getUUID());
        // A set is dropped only when this removal actually empties it; if the watcher was not in
        // the set, the map is left as it is.
        if (watchers != null && watchers.remove(watcher) && watchers.isEmpty()) {
            VIEWERS.remove(fake.getUUID());
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The index is keyed by fake-player UUID, not by player, so every set has to be
            // scanned; sets that end up empty are then pruned so the map holds only non-empty
            // sets.
            VIEWERS.values().forEach(set -> set.remove(player));
            VIEWERS.values().removeIf(Set::isEmpty);
        }
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        // Client-side leave events are ignored; the fake's whole watcher set is dropped at once.
        if (!event.getLevel().isClientSide() && event.getEntity() instanceof FakePlayerEntity fake) {
            VIEWERS.remove(fake.getUUID());
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // VIEWERS is static, so clearing it stops ServerPlayer references from carrying over into
        // a later server start in the same JVM.
        VIEWERS.clear();
    }
}

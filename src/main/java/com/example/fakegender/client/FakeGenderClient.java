/*
 * Keeps Wildfire Gender's shared player cache in step with the fake players in the client world,
 * and routes editor traffic for them. Join, leave and tick events create, drop and physics-tick
 * FakePlayerConfig entries keyed by UUID. onKey opens the wardrobe editor on such an entry, submit
 * captures the entry into FakeGenderData and sends it to the server, and onSync writes server data
 * back through apply. apply and capture mirror each other field for field, so a value added to one
 * must also be added to the other and to FakeGenderData.
 */
package com.example.fakegender.client;

import com.example.fakegender.FakeGenderMod;
import com.example.fakegender.compat.Compat;
import com.example.fakegender.compat.FgmPlusBridge;
import com.example.fakegender.data.FakeGenderData;
import com.example.fakegender.net.EditFakeGenderPayload;
import com.wildfire.gui.screen.WardrobeBrowserScreen;
import com.wildfire.main.WildfireEventHandler;
import com.wildfire.main.WildfireGender;
import com.wildfire.main.entitydata.Breasts;
import com.wildfire.main.entitydata.PlayerConfig;

import dev.duzo.players.client.screen.FakePlayerInventoryScreen;
import dev.duzo.players.entities.FakePlayerEntity;
import dev.duzo.players.menu.FakePlayerMenu;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * The client core. Two jobs:
 *
 * <ol>
 *   <li>Keep a {@link FakePlayerConfig cache entry} in Wildfire Gender's player cache for
 *       every fake in the world, keyed by its UUID.</li>
 *   <li>Catch the Wildfire Gender edit key on the fake's inventory screen and open the
 *       wardrobe editor on that fake's cache entry instead of the local player's.</li>
 * </ol>
 */
@EventBusSubscriber(modid = FakeGenderMod.MODID, value = Dist.CLIENT)
public final class FakeGenderClient {
    private FakeGenderClient() {}

    /**
     * The cache entry for {@code uuid}, creating it when there isn't one or when the
     * existing entry is not a {@link FakePlayerConfig}.
     */
    public static FakePlayerConfig config(UUID uuid) {
        // Any entry that is not a FakePlayerConfig, including no entry at all, is overwritten, so
        // after this call the UUID always maps to one of ours.
        PlayerConfig cached = WildfireGender.PLAYER_CACHE.get(uuid);
        if (cached instanceof FakePlayerConfig fake) return fake;
        FakePlayerConfig made = new FakePlayerConfig(uuid);
        WildfireGender.PLAYER_CACHE.put(uuid, made);
        return made;
    }

    /** The fake called {@code uuid} currently around, or {@code null} when it isn't in the world. */
    @Nullable
    public static FakePlayerEntity fakeFor(@Nullable UUID uuid) {
        ClientLevel level = Minecraft.getInstance().level;
        if (uuid == null || level == null) return null;
        // Linear scan of the rendered entities that returns the first fake with a matching UUID,
        // or null when nothing matches.
        for (Entity e : level.entitiesForRendering()) {
            if (e instanceof FakePlayerEntity fake && uuid.equals(fake.getUUID())) return fake;
        }
        return null;
    }

    /** Open the editor for {@code fake}, editing its cache entry directly. */
    public static void openFor(FakePlayerEntity fake) {
        // make sure the cache holds our entry before the screen reads it
        config(fake.getUUID());
        // The screen is given only the UUID, so edits land on whatever cache entry that UUID maps
        // to.
        Minecraft.getInstance().setScreen(new WardrobeBrowserScreen(fake.getUUID()));
    }

    /** Opens the editor for the fake whose inventory is shown when the edit key is pressed. */
    @SubscribeEvent
    public static void onKey(ScreenEvent.KeyPressed.Pre event) {
        if (!(event.getScreen() instanceof FakePlayerInventoryScreen screen)) return;
        // Only the Wildfire Gender edit binding counts; other keys reach the inventory screen as
        // usual.
        if (!WildfireEventHandler.toggleEditGUI.matches(event.getKeyCode(), event.getScanCode())) return;
        // don't steal the key while a text field is being typed in
        if (screen.getFocused() instanceof EditBox) return;
        // The cast relies on the screen type matched above; getEntity can still return null, which
        // is checked next.
        FakePlayerEntity fake = ((FakePlayerMenu) screen.getMenu()).getEntity();
        Minecraft mc = Minecraft.getInstance();
        if (fake == null || mc.player == null) return;
        // Cancelling stops the inventory screen from also handling this key press.
        event.setCanceled(true);
        // close the fake's inventory before opening the editor
        mc.player.closeContainer();
        openFor(fake);
    }

    /** Server told us what this fake's config is — apply it to the cache entry. */
    public static void onSync(UUID uuid, FakeGenderData data) {
        // config creates the entry when none exists yet, so sync data is applied even if no entry
        // was seeded.
        apply(config(uuid), data);
    }

    // ---- data <-> cache -------------------------------------------------------------

    public static void apply(FakePlayerConfig cfg, FakeGenderData d) {
        // Writes every FakeGenderData field into the entry through its update methods; the Gender
        // Mod+ shape is touched only when that mod is loaded, where a null shape resets it to a
        // freshly built ShapeData.
        cfg.updateGender(d.gender);
        cfg.updateBustSize(d.bustSize);
        cfg.updateHurtSounds(d.hurtSounds);
        cfg.updateBreastPhysics(d.breastPhysics);
        cfg.updateShowBreastsInArmor(d.showInArmor);
        cfg.updateArmorPhysicsOverride(d.armorPhysicsOverride);
        cfg.updateBounceMultiplier(d.bounce);
        cfg.updateFloppiness(d.floppy);
        Breasts b = cfg.getBreasts();
        b.updateXOffset(d.xOff);
        b.updateYOffset(d.yOff);
        b.updateZOffset(d.zOff);
        b.updateCleavage(d.cleavage);
        b.updateUniboob(d.uniboob);
        if (Compat.fgmPlus()) FgmPlusBridge.apply(cfg, d.shape);
    }

    public static FakeGenderData capture(FakePlayerConfig cfg) {
        // Reads the entry back into a new FakeGenderData in the same field order apply uses;
        // without Gender Mod+ the shape stays null, and it is also null for a default shape.
        FakeGenderData d = new FakeGenderData();
        d.gender = cfg.getGender();
        d.bustSize = cfg.getBustSize();
        d.hurtSounds = cfg.hasHurtSounds();
        d.breastPhysics = cfg.hasBreastPhysics();
        d.showInArmor = cfg.showBreastsInArmor();
        d.armorPhysicsOverride = cfg.getArmorPhysicsOverride();
        d.bounce = cfg.getBounceMultiplier();
        d.floppy = cfg.getFloppiness();
        Breasts b = cfg.getBreasts();
        d.xOff = b.getXOffset();
        d.yOff = b.getYOffset();
        d.zOff = b.getZOffset();
        d.cleavage = b.getCleavage();
        d.uniboob = b.isUniboob();
        if (Compat.fgmPlus()) d.shape = FgmPlusBridge.capture(cfg);
        return d;
    }

    /** Ship the fake's current config to the server, if the fake is present and the server has the channel. */
    public static void submit(FakePlayerConfig cfg) {
        FakePlayerEntity fake = fakeFor(cfg.uuid);
        ClientPacketListener conn = Minecraft.getInstance().getConnection();
        // Returns without sending when the fake is not in the world, there is no connection, or
        // the server never registered the optional edit channel.
        if (fake == null || conn == null || !conn.hasChannel(EditFakeGenderPayload.TYPE)) return;
        // The payload names the fake by its entity id, not its UUID.
        PacketDistributor.sendToServer(new EditFakeGenderPayload(fake.getId(), capture(cfg)));
    }

    // ---- fan the cache out to the renderer ------------------------------------------

    /** Seed the fake's cache entry when it joins the client world. */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (!event.getLevel().isClientSide()) return;
        // Seeding here gives the fake an entry for rendering and ticking before any sync data
        // arrives.
        if (event.getEntity() instanceof FakePlayerEntity fake) config(fake.getUUID());
    }

    /** Drop the fake's cache entry when it leaves the client world. */
    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent event) {
        if (!event.getLevel().isClientSide()) return;
        // Only our own entry type is removed, so a different PlayerConfig stored under the same
        // UUID is left alone.
        if (event.getEntity() instanceof FakePlayerEntity fake
                && WildfireGender.PLAYER_CACHE.get(fake.getUUID()) instanceof FakePlayerConfig) {
            WildfireGender.PLAYER_CACHE.remove(fake.getUUID());
        }
    }

    /** Ticks breast physics for every fake that has a cache entry of ours. */
    @SubscribeEvent
    public static void onTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        if (!entity.level().isClientSide()) return;
        if (!(entity instanceof FakePlayerEntity fake)) return;
        // Fakes without a FakePlayerConfig entry are skipped, so physics run only on entries this
        // mod created.
        if (!(WildfireGender.PLAYER_CACHE.get(fake.getUUID()) instanceof FakePlayerConfig cfg)) return;
        cfg.tickBreastPhysics(fake);
    }
}

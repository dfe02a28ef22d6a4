// Stand-in for the game: boots the mod as NeoForge does, then plays one client and its integrated server on typed commands.
package net.minecraft.client.main;

import com.wildfire.gui.screen.BaseWildfireScreen;
import com.wildfire.gui.screen.WildfireBreastCustomizationScreen;
import com.wildfire.gui.screen.WildfireCharacterSettingsScreen;
import com.wildfire.main.WildfireGender;
import com.wildfire.main.entitydata.PlayerConfig;
import com.wildfire.render.GenderLayer;

import dev.duzo.players.client.screen.FakePlayerInventoryScreen;
import dev.duzo.players.entities.FakePlayerEntity;
import dev.duzo.players.menu.FakePlayerMenu;

import io.github.e33epus.fgmplus.gui.ShapeStudioScreen;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** The stand-in game: the local player Dev, the fakes and the remote players on one integrated server. */
public final class Main {
    private final Minecraft mc = Minecraft.getInstance();
    private final Level server = new Level(false);
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final Map<String, FakePlayerEntity> fakes = new LinkedHashMap<>();

    /**
     * Boots the mods the launcher found, as NeoForge does ({@code --fgmplus} loads FGM+ too), logs Dev in, and runs
     * the commands read from standard input.
     */
    public static void main(String[] args) throws Exception {
        // Minecraft's own Main parses launch options and starts the client window; this one
        // instead fills the mod list, builds the mods itself and then plays commands read from
        // standard input.
        ModList.get().loaded.addAll(Launcher.MOD_IDS);
        if (List.of(args).contains("--fgmplus")) ModList.get().loaded.add("fgmplus");
        System.out.println("mods loaded: " + ModList.get().loaded);
        IEventBus modBus = BusBuilder.builder().build();
        // Each @Mod class must have a public constructor taking only the IEventBus, or
        // getConstructor throws here; NeoForge also accepts constructors that take the mod
        // container or the Dist.
        for (String name : Launcher.annotated(Mod.class)) Class.forName(name).getConstructor(IEventBus.class).newInstance(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        for (String name : Launcher.annotated(EventBusSubscriber.class)) {
            Class<?> c = Class.forName(name);
            if (List.of(c.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
                NeoForge.EVENT_BUS.register(c);
                System.out.println("registered " + c.getSimpleName() + " on the game bus");
            }
        }
        Main game = new Main();
        game.login();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                if (!game.run(line.trim().split("\\s+"))) return;
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    /** Dev joins: a new client level and server player, the fakes shown and tracked. */
    private void login() {
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(mc.level, "Dev");
        mc.level.entities.add(mc.player);
        ServerPlayer dev = new ServerPlayer(server, "Dev", true, true);
        players.put("Dev", dev);
        mc.connection = new ClientPacketListener(dev, true);
        WildfireGender.PLAYER_CACHE.putIfAbsent(dev.getUUID(), new PlayerConfig(dev.getUUID()));
        for (FakePlayerEntity fake : fakes.values()) show(fake);
        for (FakePlayerEntity fake : fakes.values()) post(new PlayerEvent.StartTracking(dev, fake));
    }

    /** Adds the client copy of a server fake, with the same UUID and id. */
    private void show(FakePlayerEntity fake) {
        FakePlayerEntity copy = new FakePlayerEntity(mc.level, name(fake));
        copy.id = fake.id;
        copy.uuid = fake.uuid;
        mc.level.entities.add(copy);
        post(new EntityJoinLevelEvent(copy, mc.level));
    }

    private static String name(Entity e) {
        return e.getDisplayName().getString();
    }

    /** The client copy of the fake called {@code name}. */
    private FakePlayerEntity client(String name) {
        for (Entity e : mc.level.entities) if (e instanceof FakePlayerEntity f && name(f).equals(name)) return f;
        throw new IllegalArgumentException("no fake " + name);
    }

    private FakePlayerEntity fake(String name) {
        FakePlayerEntity fake = fakes.get(name);
        if (fake == null) throw new IllegalArgumentException("no fake " + name);
        return fake;
    }

    private boolean run(String[] a) throws Exception {
        switch (a[0]) {
            case "spawn" -> {
                FakePlayerEntity fake = new FakePlayerEntity(server, a[1]);
                fake.x = Double.parseDouble(a[2]);
                fake.y = Double.parseDouble(a[3]);
                fake.z = Double.parseDouble(a[4]);
                fakes.put(a[1], fake);
                server.entities.add(fake);
                post(new EntityJoinLevelEvent(fake, server));
                show(fake);
                System.out.println("spawned fake " + a[1]);
                for (ServerPlayer p : players.values()) post(new PlayerEvent.StartTracking(p, fake));
            }
            case "join" -> {
                boolean modded = a.length < 3 || !a[2].equals("nomod");
                if (!modded && !PayloadRegistrar.allOptional()) throw new IllegalStateException(a[1] + " lacks required channels");
                ServerPlayer p = new ServerPlayer(server, a[1], modded, false);
                players.put(a[1], p);
                System.out.println(a[1] + " joined" + (modded ? " with the mod" : " without the mod"));
                for (FakePlayerEntity fake : fakes.values()) post(new PlayerEvent.StartTracking(p, fake));
            }
            case "leave" -> {
                post(new PlayerEvent.PlayerLoggedOutEvent(players.remove(a[1])));
                System.out.println(a[1] + " left");
            }
            case "relog" -> {
                post(new PlayerEvent.PlayerLoggedOutEvent(players.remove("Dev")));
                for (Entity e : mc.level.entities) post(new EntityLeaveLevelEvent(e, mc.level));
                mc.setScreen(null);
                System.out.println("Dev logged out, configs in the cache: " + WildfireGender.PLAYER_CACHE.size());
                login();
                System.out.println("Dev logged in");
            }
            case "remove" -> {
                FakePlayerEntity fake = fake(a[1]), copy = client(a[1]);
                fakes.remove(a[1]);
                fake.removed = copy.removed = true;
                server.entities.remove(fake);
                post(new EntityLeaveLevelEvent(fake, server));
                mc.level.entities.remove(copy);
                post(new EntityLeaveLevelEvent(copy, mc.level));
                System.out.println("removed " + a[1] + ", cache entry: " + (WildfireGender.getPlayerById(fake.getUUID()) == null ? "none" : "kept"));
            }
            case "inventory" -> mc.setScreen(new FakePlayerInventoryScreen(new FakePlayerMenu(client(a[1]))));
            case "key" -> {
                int key = Integer.parseInt(a[1]);
                if (!post(new ScreenEvent.KeyPressed.Pre(mc.screen, key, 0)).isCanceled()) mc.screen.keyPressed(key, 0, 0);
            }
            case "open" -> {
                UUID uuid = mc.screen instanceof BaseWildfireScreen s ? s.playerUUID : mc.player.getUUID();
                mc.setScreen(switch (a[1]) {
                    case "character" -> new WildfireCharacterSettingsScreen(uuid);
                    case "customize" -> new WildfireBreastCustomizationScreen(uuid);
                    case "studio" -> {
                        if (!ModList.get().isLoaded("fgmplus")) throw new IllegalStateException("FGM+ is not loaded");
                        yield new ShapeStudioScreen(uuid);
                    }
                    default -> throw new IllegalArgumentException("no screen " + a[1]);
                });
            }
            case "set" -> ((BaseWildfireScreen) mc.screen).control(a[1], a[2]);
            case "render" -> mc.screen.render(new GuiGraphics(), 0, 0, 0f);
            case "hurt" -> System.out.println("sound " + client(a[1]).getHurtSound(new DamageSource()).location());
            case "layer" -> new GenderLayer().render(a[1].equals("Dev") ? mc.player : client(a[1]));
            case "tick" -> {
                List<Entity> all = new ArrayList<>(mc.level.entities);
                all.addAll(server.entities);
                for (Entity e : all) post(new EntityTickEvent.Post(e));
            }
            case "nbt" -> System.out.println(a[1] + " stores " + fake(a[1]).getPersistentData());
            case "config" -> {
                PlayerConfig config = WildfireGender.getPlayerById(fake(a[1]).getUUID());
                System.out.println(a[1] + " cache entry: " + (config == null ? "none" : config.getClass().getSimpleName() + " " + config));
            }
            case "stop" -> {
                post(new ServerStoppedEvent());
                System.out.println("server stopped");
                return false;
            }
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
        return true;
    }
}

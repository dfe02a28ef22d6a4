/*
 * Registers the mod's two network payloads during loading: the constructor hooks registerPayloads
 * onto the mod event bus, which binds the edit payload to the server-side handler and the sync
 * payload to its client-side handler. MODID is also the registrar namespace and the
 * event-subscriber id used by the client class, and LOGGER is the shared logger.
 */
package com.example.fakegender;

import com.example.fakegender.net.EditFakeGenderPayload;
import com.example.fakegender.net.FakeGenderSyncPayload;
import com.example.fakegender.server.FakeGenderServer;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

/**
 * Fake Gender Mod: gives fake players their own Wildfire Gender configuration.
 * The editor lives on the client, edits reach the {@link FakeGenderServer server}
 * through the {@link EditFakeGenderPayload edit} payload, and saved configs come
 * back to clients through {@link FakeGenderSyncPayload}.
 */
@Mod(FakeGenderMod.MODID)
public class FakeGenderMod {
    public static final String MODID = "fakegender";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * NeoForge passes the mod event bus here, and the listener has to be added now because
     * RegisterPayloadHandlersEvent is posted on that bus during loading.
     */
    public FakeGenderMod(IEventBus modBus) {
        modBus.addListener(this::registerPayloads);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // optional() so a client without the mod can still join a server running this.
        PayloadRegistrar registrar = event.registrar(MODID).optional();
        // client -> server: edited config for a fake
        registrar.playToServer(EditFakeGenderPayload.TYPE, EditFakeGenderPayload.STREAM_CODEC, FakeGenderServer::handleEdit);
        // server -> client: replicate the saved config to watchers
        registrar.playToClient(FakeGenderSyncPayload.TYPE, FakeGenderSyncPayload.STREAM_CODEC, FakeGenderSyncPayload::handle);
    }
}

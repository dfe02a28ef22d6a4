// Stand-in for the Fake Players mod's FakePlayerMenu: the inventory menu of one fake.
package dev.duzo.players.menu;

import dev.duzo.players.entities.FakePlayerEntity;

public class FakePlayerMenu {
    private final FakePlayerEntity entity;

    public FakePlayerMenu(FakePlayerEntity entity) {
        this.entity = entity;
    }

    public FakePlayerEntity getEntity() {
        return entity;
    }
}

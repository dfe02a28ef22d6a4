// Stand-in for Wildfire Gender's WildfireHelper: poses an entity only while an action runs.
package com.wildfire.main;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

public final class WildfireHelper {
    public static <T extends LivingEntity> void withEntityAngles(T entity, float bodyYaw, float headYaw, float pitch, Consumer<T> action) {
        float body = entity.yBodyRot, head = entity.yHeadRot, x = entity.xRot;
        entity.yBodyRot = bodyYaw;
        entity.yHeadRot = headYaw;
        entity.xRot = pitch;
        try {
            action.accept(entity);
        } finally {
            entity.yBodyRot = body;
            entity.yHeadRot = head;
            entity.xRot = x;
        }
    }
}

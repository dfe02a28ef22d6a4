/*
 * Tells whether Gender Mod+ is loaded by asking the mod list on the first call and reusing the
 * cached answer afterwards.
 */
package com.example.fakegender.compat;

import net.neoforged.fml.ModList;

/**
 * Checks for optional mods. Classes from those mods must only be touched after
 * the matching check passes, or they fail to load when the mod is absent.
 */
public final class Compat {
    private Compat() {}

    /** Whether Gender Mod+ ({@code fgmplus}) is loaded; checked once and cached. */
    private static Boolean fgmPlus;
    public static boolean fgmPlus() {
        if (fgmPlus == null) fgmPlus = ModList.get().isLoaded("fgmplus");
        return fgmPlus;
    }
}

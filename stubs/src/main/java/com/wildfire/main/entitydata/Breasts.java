// Stand-in for Wildfire Gender's Breasts: offsets, cleavage and uniboob of one config.
package com.wildfire.main.entitydata;

import com.wildfire.main.config.ClientConfiguration;

public class Breasts {
    private float xOffset = ClientConfiguration.BREASTS_OFFSET_X.getDefault();
    private float yOffset = ClientConfiguration.BREASTS_OFFSET_Y.getDefault();
    private float zOffset = ClientConfiguration.BREASTS_OFFSET_Z.getDefault();
    private float cleavage = ClientConfiguration.BREASTS_CLEAVAGE.getDefault();
    private boolean uniboob = ClientConfiguration.BREASTS_UNIBOOB.getDefault();

    public float getXOffset() { return xOffset; }
    public void updateXOffset(float v) { xOffset = v; }
    public float getYOffset() { return yOffset; }
    public void updateYOffset(float v) { yOffset = v; }
    public float getZOffset() { return zOffset; }
    public void updateZOffset(float v) { zOffset = v; }
    public float getCleavage() { return cleavage; }
    public void updateCleavage(float v) { cleavage = v; }
    public boolean isUniboob() { return uniboob; }
    public void updateUniboob(boolean v) { uniboob = v; }

    @Override
    public String toString() {
        return "x=" + xOffset + " y=" + yOffset + " z=" + zOffset + " cleavage=" + cleavage + " uniboob=" + uniboob;
    }
}

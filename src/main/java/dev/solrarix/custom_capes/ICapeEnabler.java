package dev.solrarix.custom_capes;

/**
 * Added to AbstractClientPlayer by AbstractClientPlayerMixin.
 */
public interface ICapeEnabler {

    /**
     * Turns the cape model part back on at the next tick at which it is off.
     */
    void epcc$enableCapeNextTick();

}

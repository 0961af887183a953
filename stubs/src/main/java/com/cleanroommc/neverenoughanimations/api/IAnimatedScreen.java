// Stand-in for NeverEnoughAnimations' IAnimatedScreen: a screen telling where its animated area is.
package com.cleanroommc.neverenoughanimations.api;

public interface IAnimatedScreen {
    int nea$getX();

    int nea$getY();

    int nea$getWidth();

    int nea$getHeight();
}

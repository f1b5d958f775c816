// Stand-in for the story mod's scene (see README).
package fr.loudo.narrativecraft.narrative.chapter.scene;

public class Scene {
}

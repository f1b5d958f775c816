// Stand-in for the story mod's characters screen (see README).
package fr.loudo.narrativecraft.screens.storyManager.character;

import fr.loudo.narrativecraft.narrative.chapter.scene.Scene;
import fr.loudo.narrativecraft.screens.StoryScreen;

public class CharactersScreen extends StoryScreen {

    public CharactersScreen(Scene scene) {
        super("Characters");
    }
}

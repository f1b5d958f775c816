// Stand-in for the story mod's chapters screen (see README).
package fr.loudo.narrativecraft.screens.storyManager.chapter;

import fr.loudo.narrativecraft.screens.StoryScreen;

public class ChaptersScreen extends StoryScreen {

    public ChaptersScreen() {
        super("Story Manager: Chapters");
    }
}

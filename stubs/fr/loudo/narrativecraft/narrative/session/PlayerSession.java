// Stand-in for the story mod's player session (see README).
package fr.loudo.narrativecraft.narrative.session;

public class PlayerSession {
}

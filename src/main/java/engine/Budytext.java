/*
 * Keeps fixed pools of speech lines and hands out one per call. getText, getDoubt and getitwosyou
 * each pick a uniform random index into their own array. getFear always returns the one long
 * killer text. The arrays are instance fields, so every Budytext, one per Budy, builds its own
 * set.
 */
package engine;

public class Budytext {
	
	String txt[] = { "You have to kill that man.", "He is evil.",
			"he looks handsome, but don't forget he's a killer.",
			"don't let him alive.",
			"he is easy to find, you can't miss him.",
			"he has a moustache.",
			"he has a scar all over his mouth.",
			"he killed twenty two childrens, and ate them.",
			"you should be afraid of him.", "no it's not me, don't kill me.",
			"I saw him yesterday, but I did nothing.",
			"he scares me, I can't sleep.", "did you killed him ?",
			"it can be me, it can be you, who knows?", "watch your back!",
			"he killed my wife with a blender.",
			"they said he drinks blood.",
			"he is slightly less tall than everybody here.",
			"so, are you here to protect us?",
			"I prefer not to talk about him.",
			"What's he did was horrible.",
			"Please stop bothering me with that.",
			"I saw the crime scene on TV, that was horrible." };
	String doubt[] = { "Maybe it's me", "so, are you looking for me ?",
			"they were tasty, those bloody childrens.", "eeaheeaeaeh!",
			"looks it's him !" };
	String killertxt = "It's me, I'm the terrifying killer. They treat me as the devil, I'm worst than him. your health will slowly reduce till your death. But there is a solution, for each kill you do, your will regain health. That will let you to meet me again.";
	String itwosyou[] = { "IT WAS YOU!!", "FROM THE FIRST TIME I SAW YOU, I WAS SURE IT WAS YOU!!", "I WILL KILL YOU!!", "YOU ARE HORRIBLE!"};

	public String getText() {
		// Math.random() stays below 1, so the truncated index runs from 0 to txt.length-1 and
		// never goes past the end.
		int i = (int) (Math.random() * txt.length);
		return txt[i];
	}

	public String getitwosyou() {
		// With four entries, a random value of 0.6 gives index 2.
		int i = (int) (Math.random() * itwosyou.length);
		return itwosyou[i];
	}
	
	/**
	 * Always returns the same single text.
	 */
	public String getFear() {
		return killertxt;
	}

	public String getDoubt() {
		int i = (int) (Math.random() * doubt.length);
		return doubt[i];
	}
}

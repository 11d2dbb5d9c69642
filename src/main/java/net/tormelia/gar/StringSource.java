package net.tormelia.gar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;

/**
 * The story texts: journal pages, boss pages and the CORE soldiers' dialogues. They are read
 * once from the data file story.txt next to this class, where a line "[INDEX]" starts the text
 * of that index and the lines after it, up to the next such line, are its text.
 */
public class StringSource {

	/** The story texts there are */
	public enum Index {
		INTRO_DIARY,
		LEVEL_2, LEVEL_4, LEVEL_10, LEVEL_19, LEVEL_36, LEVEL_38, LEVEL_39, LEVEL_40,
		BOSS_1, BOSS_2, BOSS_3, BOSS_4, BOSS_5, BOSS_6,
		GUARD_START, GUARD_A, GUARD_B, GUARD_C, GUARD_D,
		WOUNDED_START, WOUNDED_A, WOUNDED_B, WOUNDED_C, WOUNDED_D,
	}

	/** The texts, loaded on first use */
	private static EnumMap<Index, String> texts;

	/**
	 * Gets a story text.
	 * @param i The text wanted
	 * @return The text, its lines joined with "\n"; empty, with an error reported, when missing
	 */
	public static synchronized String getStoryText(Index i) {
		if (texts == null) texts = load();
		String s = texts.get(i);
		if (s == null) {
			Game.error(new ErrorReport(new Exception(), "No story text for " + i));
			return "";
		}
		return s;
	}

	/**
	 * Reads the data file.
	 * @return The texts found
	 */
	private static EnumMap<Index, String> load() {
		EnumMap<Index, String> map = new EnumMap<Index, String>(Index.class);
		try (InputStream is = StringSource.class.getResourceAsStream("story.txt");
				BufferedReader r = new BufferedReader(
						new InputStreamReader(is, StandardCharsets.UTF_8))) {
			Index current = null;
			StringBuilder text = new StringBuilder();
			for (String line = r.readLine(); ; line = r.readLine()) {
				if (line == null || line.matches("\\[\\w+\\]")) {
					if (current != null) map.put(current, text.toString().strip());
					if (line == null) break;
					current = Index.valueOf(line.substring(1, line.length() - 1));
					text.setLength(0);
				} else {
					text.append(line).append('\n');
				}
			}
		} catch (Exception e) {
			Game.error(new ErrorReport(e, "Story texts could not be read"));
		}
		return map;
	}
}

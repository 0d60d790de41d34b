import decoration.pretty.bedroom.dressup.GameValue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Build step: writes the placeholder game into the assets folder (args[0]) under the name that
 * GameValue itself gives. The game's art is missing, so a few plain bytes stand in for it.
 */
public class MakeGameAsset {
	public static void main(String[] args) throws Exception {
		// Named by GameValue so the test's asset lookup finds it; args[0] must be the assets
		// folder.
		Files.write(Path.of(args[0], GameValue.data_bindb_org),
				"placeholder game".getBytes(StandardCharsets.US_ASCII));
	}
}

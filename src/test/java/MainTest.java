/*
 * Runs the program end to end through Main.main with no vectors.csv present and captured stderr,
 * then reads the CSV back to check row count, column count, name format and value range. It also
 * checks that the same arguments give the same file, that a different first argument changes the
 * rows but keeps the names, that bad arguments print a message and leave no file, and that
 * Generator returns each id once and the requested number of unique names.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.jupiter.api.Test;

class MainTest {

    /**
     * A relative path, so the tests read the file from the working directory.
     */
    private static final Path CSV = Path.of("vectors.csv");

    /** Runs the program as a user would, in a working directory without vectors.csv, and returns its stderr. */
    private static String run(String... args) throws IOException {
        // Deleting first means a failed run cannot leave an older file behind, so the later exists
        // checks mean something.
        Files.deleteIfExists(CSV);
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            Main.main(args);
        } finally {
            // Restoring stderr in finally keeps it intact for later tests even when main throws.
            System.setErr(err);
        }
        return captured.toString();
    }

    private static Set<String> names(List<String> lines) {
        Set<String> names = new TreeSet<>();
        // A name is the text before the first comma, and the TreeSet drops repeats, so the set's
        // size counts distinct names.
        for (String line : lines) names.add(line.split(",")[0]);
        return names;
    }

    @Test
    void defaultRunWritesFortyNamedRowsOfTwentyPositiveValues() throws IOException {
        assertEquals("", run("7"));
        List<String> lines = Files.readAllLines(CSV);
        assertEquals(40, lines.size());
        assertEquals(40, names(lines).size());
        for (String line : lines) {
            // Four characters led by a letter, then one number plus 19 more after semicolons,
            // giving 20 values.
            assertTrue(line.matches("[A-Z][A-Z0-9]{3},\\d+(;\\d+){19}"), line);
            for (String value : line.split(",")[1].split(";")) {
                assertTrue(Integer.parseInt(value) >= 1, line);
            }
        }
    }

    @Test
    void rowsAndColsShapeTheFileAndTheGroupNumberFixesIt() throws IOException {
        run("3", "35", "5");
        List<String> first = Files.readAllLines(CSV);
        assertEquals(35, first.size());
        for (String line : first) assertEquals(5, line.split(",")[1].split(";").length, line);

        run("3", "35", "5");
        assertEquals(first, Files.readAllLines(CSV));

        run("4", "35", "5");
        List<String> other = Files.readAllLines(CSV);
        // Compared as sets, so rows that only come in a different order would not count as
        // different.
        assertNotEquals(new TreeSet<>(first), new TreeSet<>(other));
        assertEquals(names(first), names(other));
    }

    @Test
    void argumentErrorsPrintAMessageAndWriteNoFile() throws IOException {
        assertEquals("No runtime argument (group-number) given.", run().trim());
        assertFalse(Files.exists(CSV));
        String[][] cases = {{"x"}, {"3", "y"}, {"3", "35", "z"}};
        for (String[] args : cases) {
            // In each case the last argument is the one that cannot be parsed.
            String bad = args[args.length - 1];
            assertEquals("Runtime argument " + bad + " could not be parsed as a number.", run(args).trim());
            assertFalse(Files.exists(CSV));
        }
    }

    @Test
    void generatorGivesEveryIdOnceAndRefillsDuplicateNames() {
        Generator generator = new Generator(1, 40, 20);
        ArrayList<Integer> ids = generator.shuffledIds(50);
        assertEquals(50, ids.size());
        // Fifty entries that together contain every value from 0 to 49 means each id appears
        // exactly once.
        for (int i = 0; i < 50; i++) assertTrue(ids.contains(i));
        // Enough draws that some repeat, so the set must be refilled to reach the count.
        assertEquals(3000, generator.uniqueNames(3000).size());
    }
}

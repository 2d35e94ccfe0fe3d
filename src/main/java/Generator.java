/*
 * Supplies seeded randomness for a generated data set: shuffled id orders and distinct
 * four-character names. The shared random is seeded by the group number, so a group number
 * reproduces the same output when calls come in the same order.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;

public final class Generator {

    final static int[] groupSizes = {2,2,3,3};
    final static float[] rates = {1/50f, 1/20f, 1.25f, 1.5f};
    final Random random;
    private final Random idRandom;
    final int rows;
    final int cols;



    public Generator(int groupNumber, int rows, int cols) {
        this.random = new Random(groupNumber);
        // Fixed seed, so the name sequence is the same for every group number.
        this.idRandom = new Random(1337);
        this.rows = rows;
        this.cols = cols;
    }

    public final ArrayList<Integer> shuffledIds(int size) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < size; i++) {
            list.add(i);
        }
        Collections.shuffle(list, random);
        return list;
    }

    final HashSet<String> uniqueNames(int n) {
        HashSet<String> set = new HashSet<String>();
        // Each pass draws as many names as are still missing; a duplicate leaves the set
        // unchanged, so passes repeat until the set holds n names.
        for (int index = 0; index < n; index = set.size()) {
            for (int i = index; i < n; i++) {
                set.add(randomName());
            }
        }
        return set;
    }
    private String randomName() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            // The first character is a letter; the other three may also be digits.
            if (i != 0)
                chars += "0123456789";
            builder.append(chars.charAt(idRandom.nextInt(chars.length())));
        }
        return builder.toString();
    }
}

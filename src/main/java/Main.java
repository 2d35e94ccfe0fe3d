/*
 * Builds a matrix of noise rows followed by three rows (day, evening, night) per member of four
 * groups, then writes it to CSV under shuffled names. The group number is required; rows and
 * columns are optional, defaulting to 40 and 20.
 */
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class Main {
    public static void main(String[] args) {
        if (args.length <= 0) {
            System.err.println("No runtime argument (group-number) given.");
            return;
        }

        int groupNumber = 0;
        int rows = 40;
        int cols = 20;
        try {
            groupNumber = Integer.parseInt(args[0]);
        } catch (NumberFormatException ex) {
            System.err.printf("Runtime argument %s could not be parsed as a number.%n", args[0]);
            return;
        }
        if (args.length > 1) {
            try {
                rows = Integer.parseInt(args[1]);
            } catch (NumberFormatException ex) {
                System.err.printf("Runtime argument %s could not be parsed as a number.%n", args[1]);
                return;
            }
        }
        if (args.length > 2) {
            try {
                cols = Integer.parseInt(args[2]);
            } catch (NumberFormatException ex) {
                System.err.printf("Runtime argument %s could not be parsed as a number.%n", args[2]);
                return;
            }
        }



        Generator g = new Generator(groupNumber, rows, cols);

        int[][] vectors = new int[g.rows][g.cols];

        int sum = 0;
        for (int i = 0; i < g.groupSizes.length; i++) {
            sum += g.groupSizes[i];
        }
        // The group sizes sum to 10, so 30 rows hold blocks; with 40 rows this leaves 10 noise
        // rows.
        final int noiseCount = g.rows - 3 * sum;
        for (int i = 0; i < noiseCount; i++) {
            for (int j = 0; j < g.cols; j++) {
                // nextInt(99) yields 0 to 98, so noise values run from 1 to 99.
                vectors[i][j] = 1 + g.random.nextInt(99);
            }
        }

        int index = 0;

        for (int g_index = 0; g_index < g.groupSizes.length; g_index++) {

            int group_size = g.groupSizes[g_index];
            // The mean deviation is 1/rate, so with rates 1/50 and 1/20 most deviations clamp to
            // 1, while 1.25 and 1.5 give smaller ones.
            float group_rate = g.rates[g_index];

            for (int i = 0; i < group_size; i++) {

                int[] day = new int[g.cols];
                int[] eve = new int[g.cols];
                int[] nig = new int[g.cols];
                for (int j = 0; j < g.cols; j++) {
                    // exponentially distributed deviation, clamped to [0, 1]
                    float abs_deviation = (float) Math.log(1.0 - g.random.nextDouble()) / (-group_rate);
                    abs_deviation = Math.max(0, Math.min(1.0f, abs_deviation));
                    // The first cut falls near one third (standard deviation 0.1) and the second
                    // about a third further; both are clamped to [0, 1].
                    double cut_1_3 = Math.min(1, Math.max(0, 0.333 + g.random.nextGaussian() * 0.1));
                    double cut_2_3 = Math.min(1, Math.max(0, cut_1_3 + 0.333 + g.random.nextGaussian() * 0.1));
                    // Totals run from 99 at deviation 0 to 148.5 at deviation 1; deviation 0.5
                    // gives 123.75, which cuts at 0.333 and 0.666 split into 41, 41 and 41.
                    float column_total = (2.0f + abs_deviation) * 99f / 2f;
                    day[j] = (int) Math.max(column_total * cut_1_3, 1);
                    eve[j] = (int) Math.max(column_total * (cut_2_3 - cut_1_3), 1);
                    // Each part is at least 1.
                    nig[j] = (int) Math.max(column_total * (1 - cut_2_3), 1);
                }

                int[][] block = {day, eve, nig};
                for (int j = 0; j < block.length; j++) {
                    // Blocks are stored in order right after the noise rows. The row count must
                    // cover noiseCount plus three rows per member.
                    vectors[noiseCount + index + j] = block[j];
                }
                index += block.length;
            }
        }

        // export

        HashMap<Integer, String> names = new HashMap<Integer, String>();
        // Names come from the fixed-seed generator, so only their pairing with ids depends on the
        // group number.
        Iterator<String> iterator = g.uniqueNames(vectors.length).iterator();
        // This shuffle and the one passed to the writer are separate draws.
        for (Integer id : g.shuffledIds(vectors.length)) {
            names.put(id, iterator.next());
        }

        try {
            CsvWriter.write(g.shuffledIds(vectors.length), vectors, names);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

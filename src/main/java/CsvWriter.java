/*
 * Writes each vector as one line of vectors.csv, in the order given by a list of ids: the id's
 * name, a comma, then the values joined by semicolons.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class CsvWriter {


    public static void write(ArrayList<Integer> ids, int[][] vectors, HashMap<Integer, String> id_to_string) throws IOException {
        BufferedWriter writer = new BufferedWriter(new FileWriter("vectors.csv"));
        for (int i = 0; i < vectors.length; i++) {
            int id = ids.get(i);
            // The loop index picks a list position and the id picks the row, so ids needs at least
            // vectors.length entries, each a valid row index.
            int[] vector = vectors[id];
            String name = id_to_string.get(id);
            StringBuilder builder = new StringBuilder(name + ",");
            boolean usedOne = false;
            for (int c = 0; c < vector.length; c++) {
                if (usedOne) builder.append(";");
                builder.append(vector[c]);
                usedOne = true;
            }
            builder.append("\n");
            writer.write(builder.toString());
        }
        writer.close();
    }

}

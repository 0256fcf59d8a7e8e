/*
 * Checks that the importer reads demosimplequiz.csv from the app's private files, even though it
 * is asked for any.csv. It prints each CSV line to standard output after a ###>Q= prefix.
 */
package com.pelvavo.iq;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CSVImporterTest extends AppTestBase {

	@Test
	public void logsEachLineOfTheDemoFileFromPrivateFiles() throws Exception {
		try (FileOutputStream out = context().openFileOutput("demosimplequiz.csv", 0)) {
			// Two pipe-separated rows with CRLF ends; the second has empty third and fourth
			// options and an empty explanation.
			out.write("1 + 1 = ?|2|3|4|5|4|1|One and one.|A\r\nIs 7 odd?|Yes|No|||2|1||A\r\n".getBytes("US-ASCII"));
		}
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Standard output goes to a buffer and is restored in finally, so a failing import does
		// not leave it redirected.
		System.setOut(new PrintStream(log, true));
		try {
			Robolectric.buildActivity(CSVImporter.class).get().importAndSaveQuestions("any.csv", "any");
		} finally {
			System.setOut(stdout);
		}
		// Line separators are turned into \n, so the check passes on hosts that print CRLF.
		assertEquals("###>Q=1 + 1 = ?|2|3|4|5|4|1|One and one.|A\n###>Q=Is 7 odd?|Yes|No|||2|1||A\n",
				log.toString().replace(System.lineSeparator(), "\n"));
	}
}

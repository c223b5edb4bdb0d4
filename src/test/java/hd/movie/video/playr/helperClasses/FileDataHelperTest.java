/*
 * Zero bytes gives "0" with no unit, and 2469606195 bytes is 2.3 × 1024³, shown as 2.3 GB.
 */
package hd.movie.video.playr.helperClasses;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileDataHelperTest {

    @Test
    public void sizeIsZeroForNothingAndHasLargerUnits() {
        assertEquals("0", FileDataHelper.getFileSize(0));
        assertEquals("2.3 GB", FileDataHelper.getFileSize(2469606195L));
    }
}

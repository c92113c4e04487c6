/*
 * Parses an audio byte stream into frames and passes each frame, with a timestamp, to one track
 * output. consume runs a three-state machine: it scans for a 0xFF byte followed by a byte with its
 * top three bits set, collects a four-byte header in a scratch buffer, then copies the rest of the
 * frame. The first header that parses fixes the track format and the per-frame duration.
 * createTracks must run before consume, which requires a non-null track output. packetStarted
 * supplies the running timestamp, and seek resets it together with the scan state.
 */
package unnamed;

/**
 * Splits a continuous audio byte stream into frames by their sync bytes and headers.
 */
public final class AdtsAudioReader implements ElementaryStreamReader {
    private static final int STATE_FINDING_SYNC = 0;
    private static final int STATE_READING_HEADER = 1;
    private static final int STATE_READING_SAMPLE = 2;

    /**
     * Decodes the four collected header bytes; frameSize, sampleRate, samplesPerFrame, channels
     * and mimeType are read from it after each successful parse.
     */
    public final AudioFrameHeader headerReader;
    public final ByteReader scratchBytes;
    public final String language;

    /**
     * Which of the three STATE_ values consume is in; it persists between calls, so a frame may
     * span many input buffers.
     */
    public int state;
    public int frameSize;
    /**
     * Bytes of the current frame handled so far, header included; in the header state it indexes
     * into scratchBytes.
     */
    public int sampleBytesWritten;
    public boolean formatSet;
    public boolean lastFrameSyncByte;
    public long timeUs;
    public long frameDurationUs;
    public TrackSink trackOutput;
    public String trackId;

    public AdtsAudioReader(String language) {
        state = STATE_FINDING_SYNC;
        scratchBytes = new ByteReader(4);
        // The first sync byte is consumed during the scan and never copied, so it is preset here;
        // the scan only stores the second byte at index 1.
        scratchBytes.data[0] = (byte) 0xFF;
        headerReader = new AudioFrameHeader();
        // Marks "no time known": packetStarted ignores it, and frames get no metadata while timeUs
        // holds it.
        timeUs = -9223372036854775807L;
        this.language = language;
    }

    @Override
    public final void seek() {
        // formatSet is not reset, so the format from the first header stays in force after a seek.
        state = STATE_FINDING_SYNC;
        sampleBytesWritten = 0;
        lastFrameSyncByte = false;
        timeUs = -9223372036854775807L;
    }

    @Override
    public final void packetStarted(int packetIndex, long timeUs) {
        if (timeUs != -9223372036854775807L) {
            this.timeUs = timeUs;
        }
    }

    @Override
    public final void createTracks(ExtractorSink extractorOutput, TrackIdGenerator idGenerator) {
        // A new id is generated first; checkInitialized runs before each id field is read.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        trackId = idGenerator.formatId;
        idGenerator.checkInitialized();
        trackOutput = extractorOutput.track(idGenerator.trackId, 1);
    }

    /**
     * The flag is ignored by this reader.
     */
    @Override
    public final void setFlag(boolean z) {
    }

    @Override
    public final void consume(ByteReader data) {
        AdUtils.checkNotNull(trackOutput);
        consumeLoop:
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SYNC:
                    byte[] bytes = data.data;
                    int position = data.position;
                    int limit = data.limit;
                    for (int i = position; i < limit; i++) {
                        byte b = bytes[i];
                        boolean frameSyncByteMatched = (b & 0xFF) == 0xFF;
                        // The 0xE0 mask tests the top three bits of the byte after a 0xFF. For
                        // example, FF F1 matches because F1 & E0 is E0.
                        boolean readHeader = lastFrameSyncByte && (b & 224) == 224;
                        // This is updated only after readHeader has been computed, so it describes
                        // the previous byte. It also carries across calls, so a pair split over
                        // two buffers still matches.
                        lastFrameSyncByte = frameSyncByteMatched;
                        if (readHeader) {
                            data.setPosition(i + 1);
                            lastFrameSyncByte = false;
                            scratchBytes.data[1] = bytes[i];
                            // Two header bytes, 0xFF and the matched byte, are already in
                            // scratchBytes.
                            sampleBytesWritten = 2;
                            state = STATE_READING_HEADER;
                            continue consumeLoop;
                        }
                    }
                    // No header start in this buffer, so all of it is skipped. lastFrameSyncByte
                    // still records whether the last byte was 0xFF.
                    data.setPosition(limit);
                    break;
                case STATE_READING_HEADER:
                    // The header may arrive over several calls; each call copies only what is
                    // present, up to the four bytes needed.
                    int bytesNeeded = Math.min(data.bytesLeft(), 4 - sampleBytesWritten);
                    data.readBytes(scratchBytes.data, sampleBytesWritten, bytesNeeded);
                    sampleBytesWritten += bytesNeeded;
                    if (sampleBytesWritten >= 4) {
                        scratchBytes.setPosition(0);
                        if (!headerReader.parse(scratchBytes.readInt())) {
                            // Not a header after all: the search for the next sync starts again.
                            sampleBytesWritten = 0;
                            state = STATE_FINDING_SYNC;
                        } else {
                            frameSize = headerReader.frameSize;
                            if (!formatSet) {
                                // The multiplication is done in long so it cannot overflow int.
                                // For example, 1152 samples at 44100 Hz gives 1152000000 / 44100 =
                                // 26122 µs, with the fraction truncated.
                                long scaledSamples = headerReader.samplesPerFrame * 1000000L;
                                int sampleRate = headerReader.sampleRate;
                                frameDurationUs = scaledSamples / sampleRate;
                                FormatBuilder format = new FormatBuilder();
                                format.id = trackId;
                                format.sampleMimeType = (String) headerReader.mimeType;
                                format.maxInputSize = 4096;
                                format.channelCount = headerReader.channels;
                                format.sampleRate = sampleRate;
                                format.language = language;
                                TrackFormat mediaFormat = new TrackFormat(format);
                                trackOutput.setFormat(mediaFormat);
                                formatSet = true;
                            }
                            scratchBytes.setPosition(0);
                            // The header bytes go out as the start of the sample. frameSize counts
                            // them, so sampleBytesWritten stays at 4 going into the sample state.
                            trackOutput.writeSampleData(4, scratchBytes);
                            state = STATE_READING_SAMPLE;
                        }
                    }
                    break;
                case STATE_READING_SAMPLE:
                    // Copies up to the end of the frame. With frameSize 417, 413 bytes follow the
                    // header, possibly spread over several calls.
                    int bytesToWrite = Math.min(data.bytesLeft(), frameSize - sampleBytesWritten);
                    trackOutput.writeSampleData(bytesToWrite, data);
                    sampleBytesWritten += bytesToWrite;
                    if (sampleBytesWritten >= frameSize) {
                        // A finished frame gets metadata only when a time is known; the time then
                        // advances by one frame duration.
                        if (timeUs != -9223372036854775807L) {
                            trackOutput.writeSampleMetadata(timeUs, 1, frameSize, 0, null);
                            timeUs += frameDurationUs;
                        }
                        sampleBytesWritten = 0;
                        state = STATE_FINDING_SYNC;
                    }
                    break;
            }
        }
    }
}

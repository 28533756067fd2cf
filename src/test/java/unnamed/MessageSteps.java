package unnamed;

/** Steps shared by ChatTest, WheelTest and TopUpTest: the inbox and what MicroEmulator logs. */
final class MessageSteps {
    /** The text of the inbox tab with the given title (its lines joined, colour marks dropped), or null. */
    static String tab(String title) {
        for (Object o : ChatScreen.getInstance().tabs) {
            TextPanel t = (TextPanel) o;
            if (t.title.equals(title)) {
                StringBuffer b = new StringBuffer();
                for (Object line : t.lines) {
                    for (char c : ((String) line).toCharArray()) if (c != 3100 && c != 3101 && c != 3200) b.append(c);
                    b.append(' ');
                }
                // Each line ends with an added space, so the text ends with one too; runs of
                // whitespace become a single space, so callers can match across line breaks.
                return b.toString().replaceAll("\\s+", " ");
            }
        }
        return null;
    }

    /** The title of the inbox tab on show. */
    static String activeTab() {
        return ChatScreen.getInstance().getTab(ChatScreen.getInstance().activeIndex).title;
    }

    private static final java.util.List<String> emulatorLog = new java.util.ArrayList<String>();

    /** From now on keeps what MicroEmulator logs (e.g. the URL of a platformRequest). */
    static void watchEmulatorLog() {
        // Messages arrive on whatever thread MicroEmulator logs from, so both the append and
        // logged lock the list.
        org.microemu.log.Logger.addAppender(e -> {
            synchronized (emulatorLog) {
                emulatorLog.add(e.getMessage());
            }
        });
    }

    /** Whether MicroEmulator has logged a line with the text. */
    static boolean logged(String text) {
        synchronized (emulatorLog) {
            // Null messages are skipped; the match is a substring test over everything logged
            // since watchEmulatorLog was called.
            for (String line : emulatorLog) if (line != null && line.contains(text)) return true;
            return false;
        }
    }
}

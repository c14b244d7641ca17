/*
 * Each test puts radio values into RadioStandIn, then opens ConvbrHost on the event thread and
 * takes its convbr_wildcards adapter. Changes to option fields go through Dialogs.answer, as a
 * user would make them. The checks look at the adapter model's table names in order, its command
 * set, the wildcardsBytes field against the hex of the model's serialization, and the Swing
 * frame's tabs. Codeplug files are written to a per-test temporary directory and loaded through
 * the host. Some tests read the LimitedCommandsAndStates sets directly, without opening a screen.
 */
package css.metadata.convbr.wildcard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.util.CSSUtilities;
import css.metadata.common_br.wildcard.model.PredefinedTablesStorage;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.WildcardState;
import css.metadata.convbr.validation.field.LimitedCommandsAndStates;
import css.metadata.convbr.validation.field.WildcardType;
import example.ConvbrHost;
import radio.RadioStandIn;
import testsupport.Dialogs;

/** J11, J12, J13 and J17: the wildcard screen as the example host opens it. */
class WildcardScreenTest {
    /**
     * Every expected table list begins with these names, in this order, because the comparisons
     * are order-sensitive.
     */
    private static final List<String> DEFAULTS = List.of("In-cabinet RPT", "Rx Inhibit", "RD STAT-RX ACT", "Tx Inhibit");

    @TempDir
    File directory;
    /**
     * These are set by open() on the event thread. A second open() in the same test replaces both
     * the host and the adapter.
     */
    private ConvbrHost host;
    private ConvBRWildCardAdapter adapter;

    /**
     * Only the radio is reset here; each test opens the host itself so that it can seed values
     * first.
     */
    @BeforeEach
    void reset() {
        RadioStandIn.reset();
    }

    /** Opens the host on the radio's values, with the given ones put first (name, value, ...). */
    private void open(String... radioValues) {
        // The arguments come in name/value pairs, so an odd count fails at radioValues[i + 1]. For
        // example, open("brStationType", "1", "convBRAnalogRepeaterAccess", "1",
        // "convbr_infrastructure_interface", "5") puts three values.
        for (int i = 0; i < radioValues.length; i += 2) {
            RadioStandIn.put(radioValues[i], radioValues[i + 1]);
        }
        // The host builds Swing components, so it is created and opened on the event thread.
        Dialogs.onEdt(() -> {
            host = new ConvbrHost();
            host.open();
            adapter = (ConvBRWildCardAdapter) host.getAdapter("convbr_wildcards");
        });
    }

    /** The user sets a field; the dialogs it opens are answered in turn. */
    private static List<String> set(String window, String name, String value, String... answers) {
        return Dialogs.answer(() -> CSSUtilities.getField(window, name).changeValue(value, true), answers);
    }

    /**
     * Names are collected in model order, so a swap that appends at the end shows up in the
     * comparisons.
     */
    private List<String> tables() {
        List<String> names = new ArrayList<>();
        adapter.getModel().getTables().forEach(table -> names.add(table.getName()));
        return names;
    }

    /**
     * Copies first before adding, so the shared DEFAULTS list, which is immutable, is never
     * changed; with(DEFAULTS, "Ext PTT") gives the five names in order.
     */
    private static List<String> with(List<String> first, String... more) {
        List<String> all = new ArrayList<>(first);
        all.addAll(Arrays.asList(more));
        return all;
    }

    /**
     * The result is compared with getCommands through equals only, so Object is enough as the
     * return type.
     */
    private static Object commands(LimitedCommandsAndStates limitation, WildcardType type) {
        return limitation.getDefinedCommandsSet(type);
    }

    /**
     * Each call overwrites the same codeplug.bin in the temporary directory.
     */
    private File codeplug(byte[] bytes) throws Exception {
        File file = new File(directory, "codeplug.bin");
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Builds a model on the GENERAL basic sets and adds each table array in argument order. Tests
     * serialize it to stand for stored bytes or a codeplug file.
     */
    private static WildCardModel basicModelWith(WildCardTable[]... tables) {
        WildCardModel model = new WildCardModel(LimitedCommandsAndStates.GENERAL.getDefinedStatesSet(WildcardType.BASIC),
                LimitedCommandsAndStates.GENERAL.getDefinedCommandsSet(WildcardType.BASIC));
        Arrays.stream(tables).forEach(model::addTables);
        return model;
    }

    @Test
    void opensWithDefaultTablesAndThoseTheOptionsCallFor() {
        open();
        // Four tables that the options call for follow the defaults, and the command set is the
        // expanded one.
        assertEquals(with(DEFAULTS, "Main Select", "Phone Patch PTT", "Ext PTT", "TRC Function Tone"), tables());
        assertEquals(commands(LimitedCommandsAndStates.GENERAL, WildcardType.EXPANDED), adapter.getModel().getCommands());
        assertEquals(HexFormat.of().formatHex(adapter.getModel().serialize()),
                CSSUtilities.getField("convbr_wildcards", "wildcardsBytes").get_current_value());
        // Assumes the frame's first content component is the tabbed pane; the test expects three
        // tabs, the first titled "Tables".
        JTabbedPane tabs = (JTabbedPane) adapter.getWildCardFrame().getContentPane().getComponent(0);
        assertEquals("Tables", tabs.getTitleAt(0));
        assertEquals(3, tabs.getTabCount());
    }

    @Test
    void opensWithTheStoredTables() {
        // Bytes stored on the radio replace the defaults entirely, so only the stored table
        // remains.
        open("wildcardsBytes", HexFormat.of().formatHex(basicModelWith(PredefinedTablesStorage.getStandbyTables()).serialize()));
        assertEquals(List.of("Standby Select"), tables());
    }

    @Test
    void optionChangesSwapAndRemoveTables() {
        open();
        set("br_options", "convBRMainStandby", "3");
        set("br_options", "convBRPhonePatch", "2");
        set("br_options", "convBRSimulcastOpt", "1");
        // Kept tables stay first and swapped-in tables are appended: Standby Select replaces Main
        // Select, Phone Patch PTT goes, and Ext PTT becomes Ext PTT Simulcast.
        assertEquals(with(DEFAULTS, "TRC Function Tone", "Standby Select", "Ext PTT Simulcast"), tables());
        // Changing the station type opens no dialog and removes TRC Function Tone.
        assertTrue(set("convbr_hardware", "brStationType", "1").isEmpty());
        assertEquals(with(DEFAULTS, "Standby Select", "Ext PTT Simulcast"), tables());
        assertEquals(HexFormat.of().formatHex(adapter.getModel().serialize()),
                CSSUtilities.getField("convbr_wildcards", "wildcardsBytes").get_current_value());
    }

    @Test
    void repeaterAccessTablesFollowStationTypeAccessAndInterface() {
        // Station type "1", access "1" and interface "5" are seeded before opening, so no repeater
        // access table exists at first.
        open("brStationType", "1", "convBRAnalogRepeaterAccess", "1", "convbr_infrastructure_interface", "5");
        assertEquals(with(DEFAULTS, "Main Select", "Phone Patch PTT", "Ext PTT"), tables());
        set("br_options", "convBRAnalogRepeaterAccess", "3");
        // With access "3", two repeater tables are appended. Switching the interface to "6" drops
        // only the 2-Wire table, and access "1" drops both.
        assertEquals(with(DEFAULTS, "Main Select", "Phone Patch PTT", "Ext PTT", "Repeater Access", "2-Wire Rptr Access"),
                tables());
        set("br_infrastructure", "convbr_infrastructure_interface", "6");
        assertEquals(with(DEFAULTS, "Main Select", "Phone Patch PTT", "Ext PTT", "Repeater Access"), tables());
        set("br_options", "convBRAnalogRepeaterAccess", "1");
        assertEquals(with(DEFAULTS, "Main Select", "Phone Patch PTT", "Ext PTT"), tables());
    }

    @Test
    void basicModeReloadsDefaultsAndLimitsCommands() {
        open();
        set("br_options", "convBRWildcard", "1");
        // Basic mode reloads the defaults plus two tables and narrows the commands to the basic
        // set.
        assertEquals(with(DEFAULTS, "Ext PTT", "TRC Function Tone"), tables());
        assertEquals(commands(LimitedCommandsAndStates.GENERAL, WildcardType.BASIC), adapter.getModel().getCommands());
        set("br_options", "convBRMainStandby", "3");
        // In basic mode, Main/Standby changes no longer swap tables.
        assertEquals(with(DEFAULTS, "Ext PTT", "TRC Function Tone"), tables());
    }

    @Test
    void limitationsReloadDefaultsAndDropTheirCommands() {
        open();
        // Comparator "7" opens one confirmation dialog; the tables reload to the defaults plus TRC
        // tables, and the commands become the GRV-limited set.
        assertEquals(1, set("br_infrastructure", "convBRComparator", "7", "Yes").size());
        assertEquals(with(DEFAULTS, "TRC Function Tone", "TRC Comparator Key"), tables());
        assertEquals(commands(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV, WildcardType.EXPANDED),
                adapter.getModel().getCommands());

        // A second open() replaces the host, so the interface test starts with no limitation.
        open();
        assertEquals(1, set("br_infrastructure", "convbr_infrastructure_interface", "2", "Yes").size());
        assertEquals(DEFAULTS, tables());
        assertEquals(commands(LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GCD, WildcardType.EXPANDED),
                adapter.getModel().getCommands());
    }

    @Test
    void loadCodeplugWithExpandedItemsSwitchesToExpanded() throws Exception {
        open("convBRWildcard", "1");
        // Phone Patch tables are written from a model built on the basic sets; the test expects
        // loading them to switch the mode field to "2" and the commands to the expanded set.
        File file = codeplug(basicModelWith(PredefinedTablesStorage.getPhonePatchTables()).serialize());
        Dialogs.onEdt(() -> host.loadCodeplug(file));
        // The switch finishes in events queued by the load, so they must run before the checks.
        Dialogs.flush();
        assertEquals("2", CSSUtilities.getField("br_options", "convBRWildcard").get_current_value());
        assertEquals(List.of("Phone Patch PTT"), tables());
        assertEquals(commands(LimitedCommandsAndStates.GENERAL, WildcardType.EXPANDED), adapter.getModel().getCommands());
    }

    @Test
    void loadCodeplugReplacesTheTablesAndRefusesATruncatedFile() throws Exception {
        open();
        File standby = codeplug(basicModelWith(PredefinedTablesStorage.getStandbyTables()).serialize());
        Dialogs.onEdt(() -> host.loadCodeplug(standby));
        assertEquals(List.of("Standby Select"), tables());
        assertEquals(HexFormat.of().formatHex(adapter.getModel().serialize()),
                CSSUtilities.getField("convbr_wildcards", "wildcardsBytes").get_current_value());

        WildCardModel model = adapter.getModel();
        byte[] bytes = model.serialize();
        // Cutting the last 5 bytes makes parsing fail; a handler captures the adapter logger's
        // messages.
        File file = codeplug(Arrays.copyOf(bytes, bytes.length - 5));
        List<String> errors = new ArrayList<>();
        Logger logger = Logger.getLogger(ConvBRWildCardAdapter.class.getName());
        Handler handler = new Handler() {
            public void publish(LogRecord record) { errors.add(record.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        logger.addHandler(handler);
        Dialogs.onEdt(() -> host.loadCodeplug(file));
        // The handler is removed so that it does not collect messages in later tests.
        logger.removeHandler(handler);
        assertTrue(errors.get(0).contains("error while parsing"), errors.toString());
        // A failed parse keeps the same model instance and its tables.
        assertSame(model, adapter.getModel());
        assertEquals(List.of("Standby Select"), tables());
    }

    /** Slip 5: the model built with the expanded sets must follow a basic mode field. */
    @Test
    void opensInBasicModeWithTheBasicSetsAndNoExpandedTables() {
        // Only the mode field is seeded; the model must still end up on the basic sets and without
        // the expanded tables.
        open("convBRWildcard", "1");
        assertEquals(commands(LimitedCommandsAndStates.GENERAL, WildcardType.BASIC), adapter.getModel().getCommands());
        assertEquals(with(DEFAULTS, "Ext PTT", "TRC Function Tone"), tables());
    }

    /** The third argument is the population flag: each mode field reacts in its own pass only. */
    @Test
    void modeFieldsReactOnlyInTheirPass() {
        open();
        Dialogs.onEdt(() -> {
            // The _init field with the flag false and the plain field with the flag true must
            // leave the expanded set and tables as opened.
            adapter.getFieldsHandler().pnmFieldValueSet("WildcardReadOnly_init", "1", false, false, true, "convbr_wildcards");
            adapter.getFieldsHandler().pnmFieldValueSet("WildcardReadOnly", "1", true, false, true, "convbr_wildcards");
        });
        assertEquals(commands(LimitedCommandsAndStates.GENERAL, WildcardType.EXPANDED), adapter.getModel().getCommands());
        assertEquals(with(DEFAULTS, "Main Select", "Phone Patch PTT", "Ext PTT", "TRC Function Tone"), tables());
        // The _init field with the flag true does switch the commands to the basic set.
        Dialogs.onEdt(() -> adapter.getFieldsHandler()
                .pnmFieldValueSet("WildcardReadOnly_init", "1", true, false, false, "convbr_wildcards"));
        assertEquals(commands(LimitedCommandsAndStates.GENERAL, WildcardType.BASIC), adapter.getModel().getCommands());
    }

    @Test
    void optionCardAddsItsBinaryGroup() {
        open();
        // Setting the option card to "1" adds six inputs, 6 to 12, and setting it to "2" removes
        // them.
        assertEquals(6, inputs());
        set("convbr_hardware", "convBRSacCardOption", "1");
        assertEquals(12, inputs());
        set("convbr_hardware", "convBRSacCardOption", "2");
        assertEquals(6, inputs());
    }

    /**
     * Assumes the second tab is a scroll pane whose view is a JList, and counts its entries.
     */
    private int inputs() {
        JTabbedPane tabs = (JTabbedPane) adapter.getWildCardFrame().getContentPane().getComponent(0);
        return ((JList<?>) ((JScrollPane) tabs.getComponentAt(1)).getViewport().getView()).getModel().getSize();
    }

    /** A swap appends after the tables kept: the removed tables' size is free again. */
    @Test
    void swappedTablesTakeTheRoomOfTheRemovedOnes() {
        open();
        WildCardTable empty = new WildCardTable("", WildCardTable.Type.DEFAULT_TABLE_TYPE, List.of(), List.of(), List.of());
        // The free room is what remains after the current model and the Standby tables. The filler
        // name makes the filler free + 1 bytes if each name character adds one byte, so the
        // Standby tables fit only once Main Select's room is freed.
        int free = WildCardModel.MAX_SERIALIZED_SIZE - adapter.getModel().getLastSerializedSize()
                - WildCardModel.sizeOf(PredefinedTablesStorage.getStandbyTables());
        WildCardTable filler = new WildCardTable("x".repeat(free + 1 - WildCardModel.sizeOf(new WildCardTable[]{empty})),
                WildCardTable.Type.DEFAULT_TABLE_TYPE, List.of(), List.of(), List.of());
        Dialogs.onEdt(() -> {
            // The append and the model update run together on the event thread before the option
            // change.
            adapter.appendTables(new WildCardTable[]{filler}, false, 0);
            adapter.updatePnm(true);
        });
        set("br_options", "convBRMainStandby", "3");
        assertTrue(tables().contains("Standby Select"), tables().toString());
        assertFalse(tables().contains("Main Select"));
        // After the swap, the serialized model must still be within the maximum size.
        assertTrue(adapter.getModel().serialize().length <= WildCardModel.MAX_SERIALIZED_SIZE);
    }

    @Test
    void limitationSetsRemoveTheirItemsAndGcdRestoresScanning() {
        Set<?> basic = LimitedCommandsAndStates.GENERAL.getDefinedCommandsSet(WildcardType.BASIC);
        Set<?> all = LimitedCommandsAndStates.GENERAL.getDefinedCommandsSet(WildcardType.EXPANDED);
        // The expanded set contains all basic commands, and MAIN is expanded only.
        assertTrue(all.containsAll(basic));
        assertFalse(basic.contains(WildcardCommand.MAIN));
        Set<?> grvBasic = LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV.getDefinedCommandsSet(WildcardType.BASIC);
        assertTrue(basic.containsAll(grvBasic));
        // GRV removes exactly 15 commands from the basic set.
        assertEquals(basic.size() - 15, grvBasic.size());
        Set<?> grv = LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV.getDefinedCommandsSet(WildcardType.EXPANDED);
        Set<?> gcd = LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GCD.getDefinedCommandsSet(WildcardType.EXPANDED);
        assertFalse(grv.contains(WildcardCommand.SCAN_ON) || grv.contains(WildcardCommand.MAIN));
        // GCD keeps scanning, which GRV drops, while TX_ENABLE stays in GRV.
        assertTrue(gcd.contains(WildcardCommand.SCAN_ON) && grv.contains(WildcardCommand.TX_ENABLE));
        assertFalse(gcd.contains(WildcardCommand.KEY_FROM_WIRELINE));

        Set<?> grvStates = LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV.getDefinedStatesSet(WildcardType.EXPANDED);
        Set<?> gcdStates = LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GCD.getDefinedStatesSet(WildcardType.BASIC);
        assertTrue(grvStates.contains(WildcardState.TRC_FUNCTION_TONE) && !grvStates.contains(WildcardState.SCAN_ACTIVE));
        assertFalse(gcdStates.contains(WildcardState.TRC_FUNCTION_TONE) || gcdStates.contains(WildcardState.MAIN_STATE));
        assertTrue(gcdStates.contains(WildcardState.SCAN_ACTIVE) && gcdStates.contains(WildcardState.WILDCARD_1));
        // Clearing a returned set must not change what later calls return.
        grvBasic.clear();
        assertEquals(basic.size() - 15,
                LimitedCommandsAndStates.GTR_INTERFERENCING_TO_GRV.getDefinedCommandsSet(WildcardType.BASIC).size());
    }

    @Test
    void codeplugConverterEntryBindsTheTreeItem() {
        // The converter constructor binds the tree item; translate rebinds to a new item and
        // returns the same adapter.
        TreeItem item = new TreeItem() {};
        ConvBRWildCardAdapter bound = new ConvBRWildCardAdapter(item);
        assertSame(item, bound.getBaseTreeItem());
        TreeItem other = new TreeItem() {};
        assertSame(bound, bound.translate(other));
        assertSame(other, bound.getBaseTreeItem());
    }
}

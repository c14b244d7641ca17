// Host framework replacement: the wildcard tables and the states and commands they may use.
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.StateModel;
import css.metadata.common_br.wildcard.model.state.WildcardState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * Serialized form of the tables (the wildcard bytes field holds it as hex text, and the codeplug
 * stand-in file holds the same bytes), written with a DataOutputStream:
 * <pre>
 *   byte  expanded flag: 1 when the model allows the expanded states and commands, else 0
 *   short number of tables
 *   per table: UTF name, UTF type (WildCardTable.Type name), then the states, the true commands
 *   and the false commands, each a short count followed per item by UTF name, int first
 *   parameter, int second parameter (-1 when not used)
 * </pre>
 * The serialized size may not exceed MAX_SERIALIZED_SIZE, the station's wildcard memory.
 */
public class WildCardModel {

    public static final int MAX_SERIALIZED_SIZE = 2048;

    /**
     * The enums list the basic items first: these ranges are the expanded ones.
     */
    private static final Set<WildcardState> EXPANDED_STATES = EnumSet.range(WildcardState.EVENT_FLAG_1,
            WildcardState.ASTRO_REPEATER_PTT);
    private static final Set<WildcardCommand> EXPANDED_COMMANDS = EnumSet.range(WildcardCommand.ABORT_TIMER,
            WildcardCommand.SET_TX_POWER_TO_NORMAL);

    private Set<? extends StateModel> states;
    private Set<? extends CommandModel> commands;
    private final List<WildCardTable> tables = new ArrayList<>();
    private int lastSerializedSize;

    public WildCardModel(Set<? extends StateModel> states, Set<? extends CommandModel> commands) {
        this.states = states;
        this.commands = commands;
    }

    /**
     * The tables a reload to defaults starts with; a radio's model overrides this.
     */
    public WildCardTable[] getDefaultTables() {
        return new WildCardTable[0];
    }

    public List<WildCardTable> getTables() {
        return Collections.unmodifiableList(tables);
    }

    public Set<? extends StateModel> getStates() {
        return states;
    }

    public Set<? extends CommandModel> getCommands() {
        return commands;
    }

    public void deleteAllTables() {
        tables.clear();
    }

    public int getTablesCount() {
        return tables.size();
    }

    public void createEmptyTable() {
        tables.add(new WildCardTable("Table " + (tables.size() + 1), WildCardTable.Type.DEFAULT_TABLE_TYPE,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
    }

    public void addTables(WildCardTable[] added) {
        Collections.addAll(tables, added);
    }

    /**
     * Removes the tables of this type and returns their serialized size.
     */
    public int removeTables(WildCardTable.Type type) {
        List<WildCardTable> removed = new ArrayList<>();
        for (WildCardTable table : tables) {
            if (table.getType() == type) {
                removed.add(table);
            }
        }
        tables.removeAll(removed);
        return sizeOf(removed.toArray(new WildCardTable[0]));
    }

    /**
     * Makes the model allow these states and commands.
     */
    public void reload(Set<? extends StateModel> states, Set<? extends CommandModel> commands) {
        this.states = states;
        this.commands = commands;
    }

    /**
     * The size of the last serialization, or of the last load, kept up to date by the appends
     * made since.
     */
    public int getLastSerializedSize() {
        return lastSerializedSize;
    }

    public void setLastSerializedSize(int size) {
        lastSerializedSize = size;
    }

    public boolean areAnyExpandedItemsDefined() {
        for (WildCardTable table : tables) {
            for (List<? extends WildCardTable.Entry<?>> entries : List.of(table.getStates(), table.getTrueCommands(),
                    table.getFalseCommands())) {
                for (WildCardTable.Entry<?> entry : entries) {
                    if (EXPANDED_STATES.contains(entry.getItem()) || EXPANDED_COMMANDS.contains(entry.getItem())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the model allows the expanded states and commands.
     */
    public boolean isExpanded() {
        return !Collections.disjoint(commands, EXPANDED_COMMANDS);
    }

    /**
     * The serialized model; its size becomes the last serialized size.
     */
    public byte[] serialize() {
        byte[] bytes = write(isExpanded(), tables.toArray(new WildCardTable[0]));
        lastSerializedSize = bytes.length;
        return bytes;
    }

    /**
     * The size the given tables take in the serialized form.
     */
    public static int sizeOf(WildCardTable[] tables) {
        return write(false, tables).length - write(false).length;
    }

    private static byte[] write(boolean expanded, WildCardTable... tables) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(expanded ? 1 : 0);
            out.writeShort(tables.length);
            for (WildCardTable table : tables) {
                out.writeUTF(table.getName());
                out.writeUTF(table.getType().name());
                for (List<? extends WildCardTable.Entry<?>> entries : List.of(table.getStates(),
                        table.getTrueCommands(), table.getFalseCommands())) {
                    out.writeShort(entries.size());
                    for (WildCardTable.Entry<?> entry : entries) {
                        out.writeUTF(((Enum<?>) entry.getItem()).name());
                        out.writeInt(entry.getFirstParameter());
                        out.writeInt(entry.getSecondParameter());
                    }
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Replaces the tables with those of the serialized bytes. Short or unknown data throws
     * (IOException, IllegalArgumentException) and leaves the model unchanged.
     */
    public void read(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        in.readByte();
        List<WildCardTable> read = new ArrayList<>();
        for (int count = in.readShort(); count > 0; count--) {
            read.add(new WildCardTable(in.readUTF(), WildCardTable.Type.valueOf(in.readUTF()),
                    WildCardModel.<StateModel>readEntries(in, WildcardState::valueOf),
                    WildCardModel.<CommandModel>readEntries(in, WildcardCommand::valueOf),
                    WildCardModel.<CommandModel>readEntries(in, WildcardCommand::valueOf)));
        }
        tables.clear();
        tables.addAll(read);
        lastSerializedSize = bytes.length;
    }

    private static <T> List<WildCardTable.Entry<T>> readEntries(DataInputStream in, Function<String, ? extends T> byName)
            throws IOException {
        List<WildCardTable.Entry<T>> entries = new ArrayList<>();
        for (int count = in.readShort(); count > 0; count--) {
            entries.add(new WildCardTable.Entry<T>(byName.apply(in.readUTF()), in.readInt(), in.readInt()));
        }
        return entries;
    }
}

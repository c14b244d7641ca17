/*
 * Maps three limitation modes, stored as integer codes 1 to 3, to the wildcard commands and states
 * allowed under each mode. Each mode offers a basic or full variant, chosen by WildcardType. The
 * allowed sets are static fields built from one another. Each full set is its basic set plus
 * extras. The GRV sets are the general sets with a fixed list taken out, and the GCD sets start
 * from the GRV sets and adjust them again. Callers get a fresh copy of a set from the per-constant
 * getters, look a mode up by code through a map built at class load, and bind the stored setting
 * to this enum through getField.
 */
package css.metadata.convbr.validation.field;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.command.WildcardCommand;
import css.metadata.common_br.wildcard.model.state.StateModel;
import css.metadata.common_br.wildcard.model.state.WildcardState;
import lombok.AllArgsConstructor;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static css.metadata.common_br.wildcard.adapter.WildCardAdapter.difference;
import static css.metadata.common_br.wildcard.model.command.WildcardCommand.*;
import static css.metadata.common_br.wildcard.model.state.WildcardState.*;
import static css.metadata.convbr.validation.field.WildcardType.BASIC;

/**
 * Lombok generates the constructor that receives the code argument given to each constant below.
 */
@AllArgsConstructor
public enum LimitedCommandsAndStates {

    /**
     * Code 1 offers the general sets with nothing taken out.
     */
    GENERAL(1) {
        @Override
        public Set<? extends CommandModel> getDefinedCommandsSet(WildcardType type) {
            // Copying into a new HashSet lets callers change the result without touching the
            // shared static set. Any type other than BASIC, null included, selects the full set.
            return new HashSet<>(type == BASIC ? BASIC_COMMANDS_GENERAL : ALL_COMMANDS_GENERAL);
        }

        @Override
        public Set<? extends StateModel> getDefinedStatesSet(WildcardType type) {
            // Uses the same BASIC-or-full choice as the commands getter and also returns a copy.
            return new HashSet<>(type == BASIC ? BASIC_STATES_GENERAL : ALL_STATES_GENERAL);
        }
    },
    /**
     * Code 2 offers the general sets minus the removal lists defined further down.
     */
    GTR_INTERFERENCING_TO_GRV(2) {
        @Override
        public Set<? extends CommandModel> getDefinedCommandsSet(WildcardType type) {
            return new HashSet<>(type == BASIC ? BASIC_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV
                    : ALL_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV);
        }

        @Override
        public Set<? extends StateModel> getDefinedStatesSet(WildcardType type) {
            return new HashSet<>(type == BASIC ? BASIC_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV
                    : ALL_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV);
        }
    },
    /**
     * Code 3 starts from the code 2 sets. For commands it puts the scan commands back. For states
     * it drops TRC_FUNCTION_TONE and adds the scan states plus WILDCARD_1 and WILDCARD_2.
     */
    GTR_INTERFERENCING_TO_GCD(3) {
        @Override
        public Set<? extends CommandModel> getDefinedCommandsSet(WildcardType type) {
            return new HashSet<>(type == BASIC ? BASIC_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GCD
                    : ALL_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GCD);
        }

        @Override
        public Set<? extends StateModel> getDefinedStatesSet(WildcardType type) {
            return new HashSet<>(type == BASIC ? BASIC_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GCD
                    : ALL_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GCD);
        }
    };

    /**
     * This is the integer stored for the mode. It is the key in codeToEnum and the text getField
     * writes back.
     */
    private Integer code;

    /**
     * Built once, after all constants exist. Collectors.toMap throws on a repeated key, so two
     * constants sharing a code would make class initialization fail.
     */
    private static final Map<Integer, LimitedCommandsAndStates> codeToEnum = Arrays.stream(values())
            .collect(Collectors.toMap(LimitedCommandsAndStates::getCode, states -> states));

    /**
     * Window and field names that getField uses to locate the stored setting.
     */
    private static final String LIMITED_COMMANDS_AND_STATES_FIELD_NAME = "limitedCommandsAndStates";
    private static final String WILDCARDS_WINDOW_NAME = "convbr_wildcards";

    /**
     * Every constant shown returns a new mutable set on each call, so changes made by one caller
     * are not seen by the next.
     */
    public abstract Set<? extends CommandModel> getDefinedCommandsSet(WildcardType type);

    public abstract Set<? extends StateModel> getDefinedStatesSet(WildcardType type);

    public Integer getCode() {
        return code;
    }

    /**
     * The int is autoboxed for the lookup. Any code with no constant, such as 0 or 4, returns
     * null.
     */
    public static LimitedCommandsAndStates getByCode(int code) {
        return codeToEnum.get(code);
    }

    /**
     * integerCodeToType receives two functions. getByCode turns a stored integer into a constant,
     * and the second renders a constant as its code's decimal text; for example,
     * GTR_INTERFERENCING_TO_GCD becomes "3".
     */
    public static UnifiedField<LimitedCommandsAndStates> getField() {
        return UnifiedField.wrap(CSSUtilities.getField(WILDCARDS_WINDOW_NAME, LIMITED_COMMANDS_AND_STATES_FIELD_NAME),
                UnifiedWrappers.integerCodeToType(LimitedCommandsAndStates::getByCode, states -> states.getCode().toString()));
    }

    /*
    COMMANDS
    */
    private static final Set<? extends CommandModel> BASIC_COMMANDS_GENERAL = EnumSet.of(
            ALARM_NORMAL, ALARM_OFF, CHANNEL, CLEAR_OUTPUT, DEKEY_FROM_WIDEBAND, DEKEY_FROM_WIRELINE,
            KEY_FROM_WIDEBAND, KEY_FROM_WIRELINE, NULL, RESET, REPEATER_KNOCKDOWN, WildcardCommand.REPEATER_SET_UP,
            RESTORE_SAVED_CHANNEL, RX_ENABLE, RX_INHIBIT, RX_WIRELINE_ENABLE, RX_WIRELINE_INHIBIT, RX_WIRELINE_MUTE,
            RX_PL_DISABLE, RX_PL_ENABLE, RECEIVE_QUALIFIERS_FORCE, RECEIVE_QUALIFIERS_NORM, SAVE_CURRENT_CHANNEL,
            SCAN_OFF, SCAN_ON, SELECTIVE_ALARM_DISABLE, SELECTIVE_ALARM_ENABLE, SET_OUTPUT, IN_CABINET_REPEAT_OFF,
            IN_CABINET_REPEAT_ON, TX_ENABLE, TX_INHIBIT, TX_PL_DISABLE, TX_PL_ENABLE, WAIT_MSEC, SCAN_RESUME,
            SCAN_SUSPEND, MONITOR, KEY_FROM_IP
    );

    /**
     * The full general command set is the basic set plus the listed extras. Because it is built by
     * sum, it is a HashSet rather than an EnumSet.
     */
    private static final Set<? extends CommandModel> ALL_COMMANDS_GENERAL = sum(
            BASIC_COMMANDS_GENERAL,
            EnumSet.of(
                    ABORT_TIMER, CLEAR_EVENT_FLAG, DEKEY_PL, HLGT_ON_MSEC, KEY_WITH_PL, LLGT_OFF, LLGT_ON,
                    MAIN, PHONE_PATCH_PTT_OFF, PHONE_PATCH_PTT_ON, MUTE_ANALOG_TX, RF_TONE_ON_HZ, RF_TONE_OFF,
                    REPEAT_QUALIFIERS_FORCE, REPEAT_QUALIFIERS_NORMAL, SET_EVENT_FLAG, STANDBY, START_TIMER,
                    TRC_FT, UNMUTE_ANALOG_TX, WIRELINE_TONE_ON_HZ, WIRELINE_TONE_OFF, AUDIO_ROUTING, STATUS_TONE_ENABLE,
                    STATUS_TONE_DISABLE, SET_ALM_TONES_ON, SET_ALM_TONES_NORMAL, GATED_ACCESS_OFF, GATED_ACCESS_ON,
                    REPEATER_ACCESS_ON,REPEATER_ACCESS_OFF, ASTRO_TO_WIRELINE_ON, ASTRO_TO_WIRELINE_OFF,
                    SET_TX_POWER_TO_BATTERY_BACKUP,SET_TX_POWER_TO_NORMAL

            ));

    /**
     * This removal list is repeated word for word in the full-variant field below. Several of its
     * members, such as KEY_WITH_PL, DEKEY_PL, MAIN and STANDBY, are not in BASIC_COMMANDS_GENERAL,
     * so here they take nothing out. The scan commands removed here are put back for the GCD mode.
     */
    private static final Set<? extends CommandModel>
            BASIC_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV =
            difference(
                    BASIC_COMMANDS_GENERAL,
                    EnumSet.of(
                            KEY_FROM_WIRELINE, DEKEY_FROM_WIRELINE, ALARM_NORMAL, ALARM_OFF, SELECTIVE_ALARM_DISABLE,
                            SELECTIVE_ALARM_ENABLE, KEY_WITH_PL, DEKEY_PL, STATUS_TONE_DISABLE, STATUS_TONE_ENABLE,
                            ASTRO_TO_WIRELINE_OFF, ASTRO_TO_WIRELINE_ON,HLGT_ON_MSEC, LLGT_OFF, KEY_FROM_WIDEBAND,
                            LLGT_ON, MAIN, PHONE_PATCH_PTT_ON, PHONE_PATCH_PTT_OFF, RX_WIRELINE_MUTE, SCAN_OFF, SCAN_ON,
                            SCAN_RESUME, SCAN_SUSPEND, STANDBY, TRC_FT, DEKEY_FROM_WIDEBAND, RX_WIRELINE_ENABLE,
                            RX_WIRELINE_INHIBIT, WIRELINE_TONE_ON_HZ, WIRELINE_TONE_OFF, SET_ALM_TONES_ON,
                            SET_ALM_TONES_NORMAL,AUDIO_ROUTING
                    )
            );

    /**
     * The same removal list is applied to the full general set, where entries like KEY_WITH_PL,
     * DEKEY_PL and STANDBY are present and so do drop out. The two lists are separate copies, so
     * editing one leaves the other unchanged.
     */
    private static final Set<? extends CommandModel>
            ALL_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV = difference(
            ALL_COMMANDS_GENERAL,
            EnumSet.of(
                    KEY_FROM_WIRELINE, DEKEY_FROM_WIRELINE, ALARM_NORMAL, ALARM_OFF, SELECTIVE_ALARM_DISABLE,
                    SELECTIVE_ALARM_ENABLE, KEY_WITH_PL, DEKEY_PL, STATUS_TONE_DISABLE, STATUS_TONE_ENABLE,
                    ASTRO_TO_WIRELINE_OFF, ASTRO_TO_WIRELINE_ON,HLGT_ON_MSEC, LLGT_OFF, KEY_FROM_WIDEBAND,
                    LLGT_ON, MAIN, PHONE_PATCH_PTT_ON, PHONE_PATCH_PTT_OFF, RX_WIRELINE_MUTE, SCAN_OFF, SCAN_ON,
                    SCAN_RESUME, SCAN_SUSPEND, STANDBY, TRC_FT, DEKEY_FROM_WIDEBAND, RX_WIRELINE_ENABLE,
                    RX_WIRELINE_INHIBIT, WIRELINE_TONE_ON_HZ, WIRELINE_TONE_OFF, SET_ALM_TONES_ON,
                    SET_ALM_TONES_NORMAL,AUDIO_ROUTING
            )
    );

    /**
     * Adds SCAN_OFF, SCAN_ON, SCAN_RESUME and SCAN_SUSPEND back. The GRV list took these out of
     * the basic general set, so GCD allows scanning while keeping every other GRV removal.
     */
    private static final Set<? extends CommandModel>
            BASIC_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GCD = sum(
            BASIC_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV,
            EnumSet.of(
                    SCAN_OFF, SCAN_ON, SCAN_RESUME, SCAN_SUSPEND
            )
    );

    /**
     * This is the full-variant counterpart: the full GRV command set with the same four scan
     * commands added back.
     */
    private static final Set<? extends CommandModel>
            ALL_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GCD = sum(
            ALL_COMMANDS_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV,
            EnumSet.of(
                    SCAN_OFF, SCAN_ON, SCAN_RESUME, SCAN_SUSPEND
            )
    );
    /*
        STATES
    */
    private static final Set<? extends WildcardState> BASIC_STATES_GENERAL = EnumSet.of(
            BACKUP_POWER, BATTERY_OVERVOLTAGE_ALARM, COLD_RESET, CURRENT_CHANNEL, HLGT_DETECT, INPUT_1,
            INPUT_2, INPUT_3, INPUT_4, INPUT_5, INPUT_6, INPUT_7, INPUT_8, INPUT_9, INPUT_10, INPUT_11, INPUT_12,
            INTERCOM, INFRASTR_PTT, LLGT_DETECT, MICROPHONE_PTT, PA_ALARM, REPEATER_PTT, RX_CARRIER_DETECT, RX_INHIBITED,
            RX_SYNTHESIZER_LOCK, RX_PL_DETECT, RX_PL_DISABLED, RX_QUALIFIERS_MET, STATION_KEYED, TRC_FUNCTION_TONE,
            TX_INHIBITED, TX_SYNTHESIZER_LOCK, TX_PL_DISABLED, WARM_RESET,
            ANALOG_REPEATER_PTT, ANALOG_WIRELINE_PTT, SCAN_ACTIVE, SCAN_SUSPENDED,
            OUTPUT_1, OUTPUT_2, OUTPUT_3, OUTPUT_4, OUTPUT_5, OUTPUT_6,
            OUTPUT_7, OUTPUT_8, OUTPUT_9, OUTPUT_10, OUTPUT_11, OUTPUT_12
    );

    /**
     * The full general state set is every basic state plus the listed extras. sum returns a
     * mutable HashSet, not an EnumSet.
     */
    private static final Set<? extends WildcardState> ALL_STATES_GENERAL = sum(
            BASIC_STATES_GENERAL,
            EnumSet.of(
                    EVENT_FLAG_1, EVENT_FLAG_2, EVENT_FLAG_3, EVENT_FLAG_4, EVENT_FLAG_5, EVENT_FLAG_6,
                    EVENT_FLAG_7, EVENT_FLAG_8, EVENT_FLAG_9, EVENT_FLAG_10, EVENT_FLAG_11, EVENT_FLAG_12,
                    EVENT_FLAG_13, EVENT_FLAG_14, EVENT_FLAG_15, EVENT_FLAG_16, MAIN_STATE, MULTI_PL_USER,
                    POWER_SUPPLY_ALARM, REFLECTED_POWER_ALARM, REPEATER_QUALIFIERS_MET, WildcardState.REPEATER_SET_UP,
                    RX_ALARM, RX_ASTRO_ID, TIMER_DONE_1, TIMER_DONE_2, TIMER_DONE_3, TIMER_DONE_4, TIMER_DONE_5,
                    TIMER_DONE_6, TIMER_DONE_7, TIMER_DONE_8, TIMER_DONE_9, TIMER_DONE_10, TIMER_DONE_11,
                    TIMER_DONE_12, TIMER_DONE_13, TIMER_DONE_14, TIMER_DONE_15, ASTRO_LINE_PTT, RX_ANALOG,
                    DIGITAL_LINK_ALARM, DTMF_DETECT, MDC_ID, SINGLETONE_DETECTED, TRNCVR_OPTION_CARD_ALARM, RX_NAC,
                    RF_CHANNEL_INTERFERENCE, MULTI_NAC_USER, GATED_ACCESS, ANALOG_LINK_ALARM, STATION_ALARM,
                    FORWARD_POWER_ALARM, PHONE_PATCH_PTT, EXCITER_ALARM,ASTRO_REPEATER_PTT
            )
    );

    /**
     * Eight members of this list (ANALOG_LINK_ALARM, PHONE_PATCH_PTT, MAIN_STATE, RX_ASTRO_ID,
     * ASTRO_REPEATER_PTT, ASTRO_LINE_PTT, RX_NAC and MULTI_NAC_USER) exist only among the full
     * extras. For the basic variant they take nothing out; only the other six do.
     */
    private static final Set<? extends WildcardState> BASIC_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV = difference(
            BASIC_STATES_GENERAL,
            EnumSet.of(ANALOG_LINK_ALARM, PHONE_PATCH_PTT, HLGT_DETECT, INTERCOM, LLGT_DETECT,
                    MICROPHONE_PTT, SCAN_SUSPENDED, SCAN_ACTIVE, MAIN_STATE, RX_ASTRO_ID,
                    ASTRO_REPEATER_PTT, ASTRO_LINE_PTT,RX_NAC, MULTI_NAC_USER)
    );

    /**
     * Applied to the full set, all fourteen listed states are present and are taken out.
     */
    private static final Set<? extends WildcardState> ALL_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV = difference(
            ALL_STATES_GENERAL,
            EnumSet.of(ANALOG_LINK_ALARM, PHONE_PATCH_PTT, HLGT_DETECT, INTERCOM, LLGT_DETECT,
                    MICROPHONE_PTT, SCAN_SUSPENDED, SCAN_ACTIVE, MAIN_STATE, RX_ASTRO_ID,
                    ASTRO_REPEATER_PTT, ASTRO_LINE_PTT,RX_NAC, MULTI_NAC_USER)
    );

    /**
     * SCAN_ACTIVE and SCAN_SUSPENDED were removed by the GRV list, so the union restores them.
     * WILDCARD_1 and WILDCARD_2 appear in no general set, so they exist only in the GCD variants.
     * TRC_FUNCTION_TONE is not among the added states, so it stays out whichever step runs first.
     */
    private static final Set<? extends WildcardState> BASIC_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GCD =
            sum(
                    // Убираем состояние TRC_FUNCTION_TONE, добавляем сканирование и WILDCARD_1/WILDCARD_2.
                    difference(
                            BASIC_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV,
                            EnumSet.of(TRC_FUNCTION_TONE)),
                    EnumSet.of(SCAN_ACTIVE, SCAN_SUSPENDED, WILDCARD_1, WILDCARD_2)
            );

    /**
     * This is the full-variant counterpart, built the same way from the full GRV state set.
     */
    private static final Set<? extends WildcardState> ALL_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GCD =
            sum(
                    // Убираем состояние TRC_FUNCTION_TONE, добавляем сканирование и WILDCARD_1/WILDCARD_2.
                    difference(
                            ALL_STATES_LIMITED_FOR_GTR_INTERFERENCING_TO_GRV,
                            EnumSet.of(TRC_FUNCTION_TONE)),
                    EnumSet.of(SCAN_ACTIVE, SCAN_SUSPENDED, WILDCARD_1, WILDCARD_2)
            );

    /**
     * Unions two sets into a new HashSet and leaves both inputs unchanged. Shared members appear
     * once; for example, {A,B} and {B,C} give {A,B,C}. The bounded wildcards let sets of different
     * subtypes merge into a set of their common type.
     */
    private static <E> Set<E> sum(Set<? extends E> a, Set<? extends E> b) {
        Set<E> result = new HashSet<>(a);
        result.addAll(b);
        return result;
    }
}

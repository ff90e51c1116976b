/*
 * Groups fixed string keys into nested objects, one per record kind, each holding an ENTITY_NAME
 * and the PROPERTY_ names of its fields. The objects hold no state beyond these literals and have
 * no methods. Callers read them directly, for example Entity.Row.PROPERTY_PZN, without creating an
 * Entity. Several objects repeat the same literal, such as "medikationsplan_id" or "zeile_id", but
 * each repeat is a separate literal, so editing one leaves the others unchanged.
 */
package com.ibm.ega.medicationplanxml.legacy.models

/**
 * Entity itself has no members and serves only as the name through which its nested objects are
 * reached; Kotlin lets a nested object be named through its enclosing class.
 */
class Entity {
    object MedicalFacility {
        /**
         * Each value is a plain val rather than const val, so it is read through a getter at run
         * time and cannot be used where Kotlin requires a compile-time constant, such as an
         * annotation argument.
         */
        val ENTITY_NAME = "ArztData"
        /**
         * MedicalFacility, Patient, Row and HealthStatus all use the same "medikationsplan_id"
         * literal for PROPERTY_MEDICATIONPLAN_ID, while Medicationplan's own key is PROPERTY_ID,
         * "id".
         */
        val PROPERTY_MEDICATIONPLAN_ID = "medikationsplan_id"
        val PROPERTY_NAME = "name"
        val PROPERTY_ID = "id"
        val PROPERTY_PRINT_DATE = "datumdruck"
        val PROPERTY_MAIL = "email"
        val PROPERTY_STREET = "strasse"
        val PROPERTY_POSTAL_CODE = "plz"
        val PROPERTY_CITY = "ort"
        val PROPERTY_PHONE = "telefonnummer"
        val PROPERTY_IDF = "idf"
        val PROPERTY_LANR = "lanr"
        val PROPERTY_KIK = "kik"
        val PROPERTY_CREATION_DATE = "zeitstempel"
    }

    object Excipient {
        val ENTITY_NAME = "HilfsstoffData"
        /**
         * Excipient, Ingredient and Taking all use "zeile_id" as PROPERTY_ROW_ID, while Row's own
         * key is PROPERTY_ID.
         */
        val PROPERTY_ROW_ID = "zeile_id"
        val PROPERTY_ID = "id"
        val PROPERTY_NAME = "bezeichnung"
        val PROPERTY_STRENGHT = "staerke"
        val PROPERTY_CREATION_DATE = "zeitstempel"
    }

    object Ingredient {
        val ENTITY_NAME = "WirkstoffData"
        val PROPERTY_ROW_ID = "zeile_id"
        val PROPERTY_ID = "id"
        val PROPERTY_NAME = "wirkstoffname"
        val PROPERTY_CREATION_DATE = "zeitstempel"
        val PROPERTY_STRENGHT = "staerke"
    }

    /**
     * Log, like Setting, has no medicationplan or row key among its properties, only its own id, a
     * message and a creation-date key.
     */
    object Log {
        val ENTITY_NAME = "Historie"
        val PROPERTY_ID = "id"
        val PROPERTY_MESSAGE = "nachricht"
        val PROPERTY_CREATION_DATE = "zeitstempel"
    }

    object Medicationplan {
        val ENTITY_NAME = "MedikationsplanData"
        val PROPERTY_ID = "id"
        /**
         * Medicationplan and Row both use "gueltigvon" and "gueltigbis" for their valid and expire
         * dates.
         */
        val PROPERTY_VALID_DATE = "gueltigvon"
        val PROPERTY_EXPIRE_DATE = "gueltigbis"
        val PROPERTY_CURRENT_PAGE = "seiteaktuell"
        val PROPERTY_PAGE_COUNT = "seitengesamt"
        val PROPERTY_LOCALE = "sprachcode"
        val PROPERTY_VERSION = "version"
        val PROPERTY_GUID = "uid"
        val PROPERTY_PATCH_NUMBER = "patchnummer"
    }

    /**
     * MedicationplanKeyword, PharmaceuticalForm, DosageUnitKeyword and SubheadingKey carry a code
     * and a name, and PharmaceuticalForm adds icon and description, but none of them has an id or
     * creation-date key.
     */
    object MedicationplanKeyword {
        val ENTITY_NAME = "MedikationsplanSchluessel"
        val PROPERTY_CODE = "code"
        val PROPERTY_NAME = "benennung"
    }

    object Patient {
        val ENTITY_NAME = "PatientData"
        val PROPERTY_MEDICATIONPLAN_ID = "medikationsplan_id"
        val PROPERTY_ID = "id"
        val PROPERTY_EGK = "egknummer"
        val PROPERTY_LASTNAME = "nachname"
        val PROPERTY_FIRSTNAME = "vorname"
        val PROPERTY_BIRTHDAY = "geburtsdatum"
        val PROPERTY_SEX = "geschlecht"
        val PROPERTY_AFFIX = "namenszusatz"
        val PROPERTY_PREFIX = "vorsatzwort"
        val PROPERTY_TITLE = "title"
        val PROPERTY_CREATION_DATE = "zeitstempel"
    }

    object PharmaceuticalForm {
        val ENTITY_NAME = "DarreichungsformSchluessel"
        val PROPERTY_CODE = "code"
        val PROPERTY_ICON = "icon"
        val PROPERTY_NAME = "kurztext"
        val PROPERTY_DESC = "bezeichnung"
    }

    object DosageUnitKeyword {
        val ENTITY_NAME = "DosierEinheitenSchluessel"
        val PROPERTY_CODE = "code"
        val PROPERTY_NAME = "einheitsausdruck"
    }

    object Row {
        val ENTITY_NAME = "ZeileData"
        val PROPERTY_MEDICATIONPLAN_ID = "medikationsplan_id"
        val PROPERTY_ID = "id"
        val PROPERTY_ALCOHOLIC_STRENGTH = "alkoholgehaltshinweis"
        /**
         * Row has a key for a pharmaceutical-form code plus separate keys for that form's
         * abbreviation, name and category, and it also has dosage-unit and subheading code keys
         * alongside the code keys of PharmaceuticalForm, DosageUnitKeyword and SubheadingKey.
         */
        val PROPERTY_PHARMACEUTICAL_FORM_CODE = "darreichungsformcode"
        val PROPERTY_PHARMACEUTICAL_FORM_ABBREV = "darreichungsformabkuerzung"
        val PROPERTY_PHARMACEUTICAL_FORM_NAME = "darreichungsformbezeichnung"
        val PROPERTY_PHARMACEUTICAL_FORM_CATEGORY = "darreichungsformkategorie"
        val PROPERTY_TAKING_FREQUENCY = "datumcode"
        val PROPERTY_TAKING_TYPE = "datumtyp"
        val PROPERTY_DOSAGE_UNIT_CODE = "dosiereinheitcode"
        val PROPERTY_TYPE = "typ"
        val PROPERTY_CREATION_DATE = "zeitstempel"
        val PROPERTY_POSITION = "position"
        /**
         * The four dosage keys for evening, noon, morning and night sit beside a separate key for
         * other dosing, and Setting has matching morning, noon, evening and night keys.
         */
        val PROPERTY_DOSAGE_EVENING = "dosisabends"
        val PROPERTY_DOSAGE_NOON = "dosismittags"
        val PROPERTY_DOSAGE_MORNING = "dosismorgens"
        val PROPERTY_DOSAGE_NIGHT = "dosisnachts"
        val PROPERTY_DOSAGE_SPECIAL = "dosissonstiges"
        val PROPERTY_DOSAGE_UNIT_FREE_TEXT = "dosiereinheitfreitext"
        val PROPERTY_REASON = "grund"
        val PROPERTY_VALID_DATE = "gueltigvon"
        val PROPERTY_EXPIRE_DATE = "gueltigbis"
        val PROPERTY_NAME = "handelsname"
        val PROPERTY_MANUFACTURER = "hersteller"
        val PROPERTY_GENERAL_NOTE = "hinweise"
        val PROPERTY_STORAGE_NOTE = "lagerungshinweis"
        val PROPERTY_PACKAGING_SIZE = "packungsgroesse"
        val PROPERTY_PZN = "pzn"
        val PROPERTY_FORMULATION = "rezepturtext"
        val PROPERTY_PRESCRIPTION_REQUIREMENT = "rezeptpflicht"
        val PROPERTY_SUBHEADING_CODE = "titelcode"
        val PROPERTY_SUBHEADING_TEXT = "titeltext"
        val PROPERTY_TEXT = "freitextzeile"
        val PROPERTY_INGESTION_NOTE = "einnahmehinweis"
        val PROPERTY_ADDITIONAL_ROW = "zusatzzeile"
        /**
         * Unlike most Row literals, these last four are camelCase; each literal is kept exactly as
         * written.
         */
        val PROPERTY_FAM_KEY = "famSchluessel"
        val PROPERTY_CONTRAINDICATION = "gegenanzeigen"
        val PROPERTY_IMPORTANT_NOTE = "wichtigeHinweise"
        val PROPERTY_EFFECTIVENESS = "wirkungsweise"
    }

    object HealthStatus {
        val ENTITY_NAME = "ZustandData"
        val PROPERTY_MEDICATIONPLAN_ID = "medikationsplan_id"
        val PROPERTY_ID = "id"
        val PROPERTY_CREATION_DATE = "zeitstempel"
        val PROPERTY_ALLERGY = "allergien"
        val PROPERTY_PREGNANT = "schwanger"
        val PROPERTY_BREASTFEED = "stillend"
        val PROPERTY_WEIGHT = "gewicht"
        val PROPERTY_HEIGHT = "groesse"
        val PROPERTY_CREATININE = "kreatinin"
        val PROPERTY_TEXT = "freitext"
    }

    object Setting {
        val ENTITY_NAME = "EinstellungenData"
        val PROPERTY_ID = "id"
        /**
         * All Setting literals except "id" and "zeitstempel" are camelCase.
         */
        val PROPERTY_ENABLED = "alarmAktiv"
        val PROPERTY_MORNING = "zeitMorgens"
        val PROPERTY_NOON = "zeitMittags"
        val PROPERTY_EVENING = "zeitAbends"
        val PROPERTY_NIGHT = "zeitNachts"
        val PROPERTY_CREATION_DATE = "zeitstempel"
    }

    object SubheadingKey {
        val ENTITY_NAME = "ZwischenUeberschriftenSchluessel"
        val PROPERTY_CODE = "code"
        val PROPERTY_NAME = "benennung"
    }

    object Taking {
        val ENTITY_NAME = "EingenommenData"
        /**
         * Taking has separate date and time-of-day keys besides its creation-date key, and a
         * status key for whether the intake happened.
         */
        val PROPERTY_ROW_ID = "zeile_id"
        val PROPERTY_ID = "id"
        val PROPERTY_STATUS = "eingenommen"
        val PROPERTY_DATE = "datumeinnahme"
        val PROPERTY_TIME = "tagesZeit"
        val PROPERTY_CREATION_DATE = "zeitstempel"
    }
}

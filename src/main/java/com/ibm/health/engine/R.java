package com.ibm.health.engine;

public final class R {
  private R() {}

  public static final class attr {
    public static final int engine_date = 2130969139;

    public static final int engine_icon = 2130969140;

    public static final int engine_subtitle = 2130969141;

    public static final int engine_title = 2130969142;

    private attr() {}
  }

  public static final class dimen {
    public static final int engine_consent_item_description_spacing_height = 2131165664;

    public static final int engine_consent_item_name_spacing_height_bottom = 2131165665;

    public static final int engine_consent_list_item_padding_bottom = 2131165666;

    public static final int engine_consent_list_item_padding_horizontal = 2131165667;

    public static final int engine_consent_list_item_padding_right = 2131165668;

    public static final int engine_consent_list_item_padding_top = 2131165669;

    public static final int engine_consent_list_item_text_size = 2131165670;

    public static final int engine_force_update_logo_height = 2131165671;

    public static final int engine_main_tab_layout_height = 2131165672;

    public static final int engine_notification_date_font = 2131165673;

    public static final int engine_notification_date_horizontal_margin = 2131165674;

    public static final int engine_notification_date_vertical_margin = 2131165675;

    public static final int engine_notification_horizontal_padding = 2131165676;

    public static final int engine_notification_icon_size = 2131165677;

    public static final int engine_notification_text_margin = 2131165678;

    public static final int engine_notification_unread_dot_margin = 2131165679;

    public static final int engine_notification_unread_dot_size = 2131165680;

    private dimen() {}
  }

  public static final class drawable {
    public static final int engine_circle_shape = 2131231370;

    public static final int engine_ic_bolt = 2131231371;

    public static final int engine_ic_bolt_small = 2131231372;

    public static final int engine_ic_circle_right_half_filled = 2131231373;

    public static final int engine_ic_empty_notifications = 2131231374;

    public static final int engine_ic_moon_stars = 2131231375;

    public static final int engine_ic_notification_white = 2131231376;

    public static final int engine_ic_settings_contract = 2131231377;

    public static final int engine_logo = 2131231378;

    public static final int engine_phone = 2131231379;

    public static final int engine_scroll_button_bottom_gradient = 2131231380;

    public static final int engine_scroll_button_top_gradient = 2131231381;

    public static final int engine_scroll_down_arrow = 2131231382;

    public static final int engine_scroll_up_arrow = 2131231383;

    public static final int engine_tap_layout_bg = 2131231384;

    public static final int engine_unread_dot = 2131231385;

    private drawable() {}
  }

  public static final class id {
    public static final int agb_consent_content = 2131361869;

    public static final int agb_consent_header_frame = 2131361870;

    public static final int button = 2131361932;

    public static final int common_consent_check_box = 2131361994;

    public static final int common_consent_content = 2131361995;

    public static final int common_consent_header_frame = 2131361996;

    public static final int common_consent_save_confirm = 2131361997;

    public static final int confirm_button = 2131362001;

    public static final int consent_check_box = 2131362003;

    public static final int consent_content = 2131362004;

    public static final int consent_month_header = 2131362007;

    public static final int consent_save_confirm = 2131362008;

    public static final int contact = 2131362011;

    public static final int custom_tab_new_badge = 2131362024;

    public static final int custom_tab_text = 2131362025;

    public static final int data_privacy_check_box = 2131362029;

    public static final int ega_access_info_data_export_title = 2131362077;

    public static final int ega_access_info_data_section_description_paragraph = 2131362078;

    public static final int ega_access_info_faq_title = 2131362079;

    public static final int ega_access_info_general_paragraph = 2131362080;

    public static final int ega_access_info_header = 2131362081;

    public static final int ega_access_info_privacy_paragraph = 2131362082;

    public static final int ega_access_info_privacy_title = 2131362083;

    public static final int ega_access_info_profile_agreement_container = 2131362084;

    public static final int ega_access_info_profile_agreement_paragraph = 2131362085;

    public static final int ega_access_info_profile_container = 2131362086;

    public static final int ega_access_info_profile_description_paragraph = 2131362087;

    public static final int ega_activity_home_appbar = 2131362097;

    public static final int ega_activity_home_banner_container = 2131362098;

    public static final int ega_activity_home_fab = 2131362099;

    public static final int ega_activity_home_loading_progress = 2131362100;

    public static final int ega_activity_home_pager = 2131362101;

    public static final int ega_activity_home_root = 2131362102;

    public static final int ega_activity_home_toolbar = 2131362103;

    public static final int ega_agreement_medication_plan_cancellation = 2131362105;

    public static final int ega_agreement_medication_plan_description = 2131362106;

    public static final int ega_agreement_medication_plan_header = 2131362107;

    public static final int ega_agreement_medication_plan_hint = 2131362108;

    public static final int ega_agreement_medication_plan_label_1 = 2131362109;

    public static final int ega_agreement_medication_plan_label_2 = 2131362110;

    public static final int ega_common_legal_links_container = 2131362267;

    public static final int ega_consent_history_details_appbar = 2131362324;

    public static final int ega_consent_history_details_header = 2131362325;

    public static final int ega_consent_history_details_html = 2131362326;

    public static final int ega_consent_history_details_toolbar = 2131362327;

    public static final int ega_consent_history_header = 2131362328;

    public static final int ega_consent_item_date = 2131362329;

    public static final int ega_consent_item_status = 2131362330;

    public static final int ega_consent_item_text = 2131362331;

    public static final int ega_consent_item_title = 2131362332;

    public static final int ega_consent_item_version = 2131362333;

    public static final int ega_consents_history_recycler = 2131362337;

    public static final int ega_empty_list_view = 2131362439;

    public static final int ega_engine_settings_info_description = 2131362469;

    public static final int ega_engine_settings_info_title = 2131362470;

    public static final int ega_fragment_service_types_button_datarequest = 2131362483;

    public static final int ega_fragment_service_types_recyclerview = 2131362484;

    public static final int ega_help_faq_description = 2131362511;

    public static final int ega_help_faq_link = 2131362512;

    public static final int ega_help_header = 2131362513;

    public static final int ega_help_hints_container = 2131362514;

    public static final int ega_help_hints_link = 2131362515;

    public static final int ega_help_hints_text = 2131362516;

    public static final int ega_help_phone_number = 2131362517;

    public static final int ega_help_phone_number_description = 2131362518;

    public static final int ega_hui_notification_center_header = 2131362556;

    public static final int ega_hui_notification_center_recycler = 2131362557;

    public static final int ega_information_scroll = 2131362619;

    public static final int ega_legal_information_access_of_information = 2131362655;

    public static final int ega_legal_information_appbar = 2131362656;

    public static final int ega_legal_information_collapsing_toolbar = 2131362657;

    public static final int ega_legal_information_consents = 2131362658;

    public static final int ega_legal_information_data_privacy = 2131362659;

    public static final int ega_legal_information_header = 2131362660;

    public static final int ega_legal_information_open_source_licenses = 2131362661;

    public static final int ega_legal_information_provider_info = 2131362662;

    public static final int ega_legal_information_security_information = 2131362663;

    public static final int ega_legal_information_snomed = 2131362664;

    public static final int ega_legal_information_terms_and_conditions = 2131362665;

    public static final int ega_legal_information_toolbar = 2131362666;

    public static final int ega_legal_information_webview = 2131362667;

    public static final int ega_main_settings_header = 2131362694;

    public static final int ega_main_settings_recycler = 2131362695;

    public static final int ega_main_settings_version = 2131362696;

    public static final int ega_notification_date = 2131362891;

    public static final int ega_notification_icon = 2131362892;

    public static final int ega_notification_subtitle = 2131362895;

    public static final int ega_notification_title = 2131362896;

    public static final int ega_notification_unread_dot = 2131362897;

    public static final int ega_security_data_security_section = 2131363011;

    public static final int ega_security_data_security_section_title = 2131363012;

    public static final int ega_security_information_header = 2131363013;

    public static final int ega_security_malware_section = 2131363020;

    public static final int ega_security_malware_section_title = 2131363021;

    public static final int ega_snomed_information_header = 2131363034;

    public static final int ega_snomed_information_text = 2131363035;

    public static final int ega_snomed_information_title = 2131363036;

    public static final int ega_tab_layout_filter = 2131363049;

    public static final int ega_timeline_toolbar = 2131363067;

    public static final int ega_tvServiceName = 2131363074;

    public static final int engine_onboarding_dialog_btn_primary = 2131363106;

    public static final int engine_onboarding_dialog_btn_secondary = 2131363107;

    public static final int engine_onboarding_dialog_close = 2131363108;

    public static final int engine_onboarding_dialog_message = 2131363109;

    public static final int engine_onboarding_dialog_pager = 2131363110;

    public static final int engine_onboarding_dialog_title = 2131363111;

    public static final int engine_representative_welcome_content = 2131363113;

    public static final int engine_representative_welcome_continue = 2131363114;

    public static final int engine_representative_welcome_header_frame = 2131363115;

    public static final int engine_section_promotion_container = 2131363116;

    public static final int engine_section_promotion_list = 2131363117;

    public static final int engine_section_promotion_new_badge = 2131363118;

    public static final int engine_section_promotion_title = 2131363119;

    public static final int epa_dataexport_header = 2131363123;

    public static final int epa_export_description = 2131363126;

    public static final int epa_export_info = 2131363127;

    public static final int epa_export_local = 2131363128;

    public static final int epa_export_share = 2131363129;

    public static final int epa_export_warning = 2131363130;

    public static final int header_frame = 2131363269;

    public static final int headline = 2131363272;

    public static final int infoBlock = 2131363320;

    public static final int logo = 2131363376;

    public static final int master_data_consent_check_box = 2131363383;

    public static final int master_data_consent_content = 2131363384;

    public static final int master_data_consent_header_frame = 2131363385;

    public static final int master_data_consent_link_data = 2131363386;

    public static final int master_data_consent_link_terms = 2131363387;

    public static final int master_data_consent_save_confirm = 2131363388;

    public static final int scroll_to_bottom_image_button = 2131363572;

    public static final int scroll_to_bottom_layout = 2131363573;

    public static final int scroll_to_top_image_button = 2131363574;

    public static final int scroll_to_top_layout = 2131363575;

    public static final int section_promotion_list_icon = 2131363587;

    public static final int section_promotion_list_label = 2131363588;

    public static final int settings_item_arrow = 2131363593;

    public static final int settings_item_title = 2131363594;

    public static final int settings_item_type_icon = 2131363595;

    public static final int skipButton = 2131363607;

    public static final int terms_conditions_check_box = 2131363675;

    public static final int text = 2131363680;

    private id() {}
  }

  public static final class layout {
    public static final int engine_agreement_medication_plan_activity = 2131558743;

    public static final int engine_common_consent_layout = 2131558744;

    public static final int engine_consent_history_detail_activity = 2131558745;

    public static final int engine_consent_history_list_activity = 2131558746;

    public static final int engine_consent_list_item = 2131558747;

    public static final int engine_consent_month_header = 2131558748;

    public static final int engine_custom_tab = 2131558749;

    public static final int engine_home_fragment_service_entries = 2131558750;

    public static final int engine_home_item_service_type = 2131558751;

    public static final int engine_hui_data_export_fragment = 2131558752;

    public static final int engine_hui_new_notification_item = 2131558753;

    public static final int engine_hui_notifications_activity = 2131558754;

    public static final int engine_hui_notifications_header = 2131558755;

    public static final int engine_hui_notifications_month = 2131558756;

    public static final int engine_hui_section_promotion_fragment = 2131558757;

    public static final int engine_hui_section_promotion_list_item = 2131558758;

    public static final int engine_main_settings_activity = 2131558759;

    public static final int engine_main_tab_activity_layout = 2131558760;

    public static final int engine_master_data_consent = 2131558761;

    public static final int engine_onboarding_dialog = 2131558762;

    public static final int engine_representative_welcome_layout = 2131558763;

    public static final int engine_setting_item = 2131558764;

    public static final int engine_settings_access_of_info_fragment = 2131558765;

    public static final int engine_settings_help_fragment = 2131558766;

    public static final int engine_settings_information_fragment = 2131558767;

    public static final int engine_settings_information_section_description = 2131558768;

    public static final int engine_settings_information_security_fragment = 2131558769;

    public static final int engine_settings_information_snomed_fragment = 2131558770;

    public static final int engine_settings_information_webview_activity = 2131558771;

    public static final int engine_tcc_consent_layout = 2131558772;

    public static final int engine_update_health_container_activity = 2131558773;

    public static final int engine_usage_agreement_consent_layout = 2131558774;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131886109;

    public static final int engine_activity_home_fab_add_content_desc = 2131887332;

    public static final int engine_add_button_a11y = 2131887333;

    public static final int engine_alert_button_cancel = 2131887334;

    public static final int engine_alert_button_export = 2131887335;

    public static final int engine_alert_export_error_message = 2131887336;

    public static final int engine_alert_export_save_error_message = 2131887337;

    public static final int engine_alert_export_save_success_message = 2131887338;

    public static final int engine_alert_export_success_message = 2131887339;

    public static final int engine_alvi_login_info_url = 2131887340;

    public static final int engine_app2app_permission_denied_message_text = 2131887341;

    public static final int engine_app2app_permission_denied_message_title = 2131887342;

    public static final int engine_app_store_url = 2131887343;

    public static final int engine_backend_technical_title = 2131887344;

    public static final int engine_cancel = 2131887345;

    public static final int engine_card_login_info_url = 2131887346;

    public static final int engine_choose_entry_type_title = 2131887347;

    public static final int engine_choose_entry_type_title_2021 = 2131887348;

    public static final int engine_consent_faq_link_url = 2131887349;

    public static final int engine_consent_imprint_link_url = 2131887350;

    public static final int engine_continue = 2131887351;

    public static final int engine_data_export_description_text = 2131887352;

    public static final int engine_data_export_description_text_2021 = 2131887353;

    public static final int engine_data_export_external_export_text = 2131887354;

    public static final int engine_data_export_headline = 2131887355;

    public static final int engine_data_export_info_text = 2131887356;

    public static final int engine_data_export_local_export_text = 2131887357;

    public static final int engine_data_export_method_description_text = 2131887358;

    public static final int engine_data_export_title = 2131887359;

    public static final int engine_data_export_warning_text = 2131887360;

    public static final int engine_datarequest_date_day_plural = 2131887361;

    public static final int engine_datarequest_date_hour_plural = 2131887362;

    public static final int engine_datarequest_date_minute_plural = 2131887363;

    public static final int engine_datarequest_date_month_plural = 2131887364;

    public static final int engine_datarequest_date_now = 2131887365;

    public static final int engine_datarequest_kv_connect_removal_hint_text = 2131887366;

    public static final int engine_datarequest_kv_connect_removal_hint_title = 2131887367;

    public static final int engine_datarequest_title = 2131887368;

    public static final int engine_dsgvo_info_url = 2131887369;

    public static final int engine_error_app_technical_message = 2131887370;

    public static final int engine_error_app_technical_title = 2131887371;

    public static final int engine_error_backend_technical_message = 2131887372;

    public static final int engine_error_internet_connection_message = 2131887373;

    public static final int engine_error_internet_connection_title = 2131887374;

    public static final int engine_extend_session_alert_btn = 2131887375;

    public static final int engine_extend_session_alert_message = 2131887376;

    public static final int engine_extend_session_alert_title = 2131887377;

    public static final int engine_finished = 2131887378;

    public static final int engine_force_update_back_serviceapp = 2131887379;

    public static final int engine_force_update_call_title = 2131887380;

    public static final int engine_force_update_message_android = 2131887381;

    public static final int engine_force_update_title = 2131887382;

    public static final int engine_force_update_update_button_title = 2131887383;

    public static final int engine_key_recovery_info_url = 2131887384;

    public static final int engine_key_save_info_url = 2131887385;

    public static final int engine_landing_login_button_title = 2131887386;

    public static final int engine_landing_register_button_title = 2131887387;

    public static final int engine_landing_screen_info1 = 2131887388;

    public static final int engine_landing_screen_info2 = 2131887389;

    public static final int engine_landing_screen_info_control = 2131887390;

    public static final int engine_landing_screen_info_data = 2131887391;

    public static final int engine_landing_screen_info_health = 2131887392;

    public static final int engine_landing_screen_info_important_documents = 2131887393;

    public static final int engine_landing_screen_info_representative = 2131887394;

    public static final int engine_landing_screen_title_control = 2131887395;

    public static final int engine_landing_screen_title_data = 2131887396;

    public static final int engine_landing_screen_title_health = 2131887397;

    public static final int engine_landing_screen_title_important_documents = 2131887398;

    public static final int engine_landing_screen_title_representative = 2131887399;

    public static final int engine_landing_transfer_existing_record_button = 2131887400;

    public static final int engine_login_waiting_message = 2131887401;

    public static final int engine_new_feature_begin_button_title = 2131887402;

    public static final int engine_new_feature_dark_mode_item_1 = 2131887403;

    public static final int engine_new_feature_dark_mode_item_2 = 2131887404;

    public static final int engine_new_feature_dark_mode_title = 2131887405;

    public static final int engine_new_feature_label_title = 2131887406;

    public static final int engine_new_feature_learn_more_button_title = 2131887407;

    public static final int engine_new_feature_medication_description = 2131887408;

    public static final int engine_new_feature_section_immunization_item_1 = 2131887409;

    public static final int engine_new_feature_section_immunization_item_2 = 2131887410;

    public static final int engine_new_feature_section_immunization_item_3 = 2131887411;

    public static final int engine_new_feature_section_immunization_title = 2131887412;

    public static final int engine_new_feature_section_medication_item_1 = 2131887413;

    public static final int engine_new_feature_section_medication_item_2 = 2131887414;

    public static final int engine_new_feature_section_medication_item_3 = 2131887415;

    public static final int engine_new_feature_section_nhp_item_1 = 2131887416;

    public static final int engine_new_feature_section_nhp_item_2 = 2131887417;

    public static final int engine_new_feature_section_nhp_item_3 = 2131887418;

    public static final int engine_new_feature_section_patient_record_item_1 = 2131887419;

    public static final int engine_new_feature_section_patient_record_item_2 = 2131887420;

    public static final int engine_new_feature_section_patient_record_item_3 = 2131887421;

    public static final int engine_new_feature_section_patient_record_title = 2131887422;

    public static final int engine_new_feature_section_prevention_item_1 = 2131887423;

    public static final int engine_new_feature_section_prevention_item_2 = 2131887424;

    public static final int engine_new_feature_section_prevention_item_3 = 2131887425;

    public static final int engine_notification_empty_view_subtitle = 2131887426;

    public static final int engine_notification_empty_view_title = 2131887427;

    public static final int engine_notification_header_view_title = 2131887428;

    public static final int engine_notification_settings_title = 2131887429;

    public static final int engine_ok = 2131887430;

    public static final int engine_onboarding_number_of_tip = 2131887431;

    public static final int engine_onboarding_skip_tips = 2131887432;

    public static final int engine_onboarding_start_headline = 2131887433;

    public static final int engine_onboarding_start_show_tips = 2131887434;

    public static final int engine_onboarding_start_text = 2131887435;

    public static final int engine_onboarding_tip_1 = 2131887436;

    public static final int engine_onboarding_tip_2 = 2131887437;

    public static final int engine_onboarding_tip_3 = 2131887438;

    public static final int engine_option_context_a11y = 2131887439;

    public static final int engine_patient_record_contract_released_banner = 2131887440;

    public static final int engine_patient_record_navigation_name_status_order_a11y = 2131887441;

    public static final int engine_patient_record_not_selected_a11y = 2131887442;

    public static final int engine_patient_record_selected_a11y = 2131887443;

    public static final int engine_personal_info_url = 2131887444;

    public static final int engine_registration_confirm = 2131887445;

    public static final int engine_registration_consent_message = 2131887446;

    public static final int engine_registration_finalize = 2131887447;

    public static final int engine_registration_migration_CTA = 2131887448;

    public static final int engine_registration_migration_cancel = 2131887449;

    public static final int engine_registration_migration_cancel_description = 2131887450;

    public static final int engine_registration_migration_in_process1_remark = 2131887451;

    public static final int engine_registration_migration_in_process1_screen_title = 2131887452;

    public static final int engine_registration_migration_in_process1_text = 2131887453;

    public static final int engine_registration_migration_in_process2_remark = 2131887454;

    public static final int engine_registration_migration_in_process2_screen_title = 2131887455;

    public static final int engine_registration_migration_in_process2_text = 2131887456;

    public static final int engine_registration_migration_in_process3_screen_title = 2131887457;

    public static final int engine_registration_migration_in_process3_text = 2131887458;

    public static final int engine_registration_migration_request_send_message = 2131887459;

    public static final int engine_registration_migration_terms_consent_welcome_title = 2131887460;

    public static final int engine_registration_migration_text = 2131887461;

    public static final int engine_registration_migration_title = 2131887462;

    public static final int engine_registration_privacy_link = 2131887463;

    public static final int engine_registration_request_send_message = 2131887464;

    public static final int engine_registration_request_send_title = 2131887465;

    public static final int engine_registration_shopping_agb_link = 2131887466;

    public static final int engine_registration_shopping_datenschutzerklarung_link = 2131887467;

    public static final int engine_registration_shopping_imprint_link = 2131887468;

    public static final int engine_registration_terms_conditions_link = 2131887469;

    public static final int engine_registration_terms_consent_welcome_message = 2131887470;

    public static final int engine_registration_terms_consent_welcome_title = 2131887471;

    public static final int engine_representatives_welcome_text = 2131887472;

    public static final int engine_representatives_welcome_title = 2131887473;

    public static final int engine_settings_consent_revocation = 2131887474;

    public static final int engine_settings_consent_state_permanent_label_title = 2131887475;

    public static final int engine_settings_consent_state_single_label_title = 2131887476;

    public static final int engine_settings_consent_status_granted_label_title = 2131887477;

    public static final int engine_settings_consent_status_revoked_label_title = 2131887478;

    public static final int engine_settings_dataprivacy_label = 2131887479;

    public static final int engine_settings_dataprivacy_paragraph = 2131887480;

    public static final int engine_settings_disclosure_data_section_title = 2131887481;

    public static final int engine_settings_disclosure_faq_label = 2131887482;

    public static final int engine_settings_disclosure_label = 2131887483;

    public static final int engine_settings_disclosure_profile_agreement_title = 2131887484;

    public static final int engine_settings_disclosure_profile_section_title = 2131887485;

    public static final int engine_settings_disclosure_section_title = 2131887486;

    public static final int engine_settings_export_description = 2131887487;

    public static final int engine_settings_export_error_message = 2131887488;

    public static final int engine_settings_export_header_title = 2131887489;

    public static final int engine_settings_export_hint_description = 2131887490;

    public static final int engine_settings_export_hint_label = 2131887491;

    public static final int engine_settings_export_local_description = 2131887492;

    public static final int engine_settings_export_local_label = 2131887493;

    public static final int engine_settings_export_save_error_message = 2131887494;

    public static final int engine_settings_export_section_title = 2131887495;

    public static final int engine_settings_export_share_alert_message = 2131887496;

    public static final int engine_settings_export_share_alert_title = 2131887497;

    public static final int engine_settings_export_share_description = 2131887498;

    public static final int engine_settings_export_share_label = 2131887499;

    public static final int engine_settings_export_success_message = 2131887500;

    public static final int engine_settings_help_description = 2131887501;

    public static final int engine_settings_help_faq_label = 2131887502;

    public static final int engine_settings_help_phone_description = 2131887503;

    public static final int engine_settings_help_phone_description_2021 = 2131887504;

    public static final int engine_settings_help_section_title = 2131887505;

    public static final int engine_settings_help_title = 2131887506;

    public static final int engine_settings_info_description = 2131887507;

    public static final int engine_settings_info_description_2021 = 2131887508;

    public static final int engine_settings_info_headline = 2131887509;

    public static final int engine_settings_info_provider_label = 2131887510;

    public static final int engine_settings_info_provider_label_2021 = 2131887511;

    public static final int engine_settings_info_termsandconditions_label = 2131887512;

    public static final int engine_settings_info_title = 2131887513;

    public static final int engine_settings_legal_child_record_description = 2131887514;

    public static final int engine_settings_legal_child_record_section_header = 2131887515;

    public static final int engine_settings_legal_info_section_title = 2131887516;

    public static final int engine_settings_legal_mother_record_description = 2131887517;

    public static final int engine_settings_legal_mother_record_section_header = 2131887518;

    public static final int engine_settings_menu_header_title = 2131887519;

    public static final int engine_settings_menu_version_label_title = 2131887520;

    public static final int engine_settings_my_consents_consent_status1 = 2131887521;

    public static final int engine_settings_my_consents_consent_status2 = 2131887522;

    public static final int engine_settings_my_consents_onetime_consents_section_title = 2131887523;

    public static final int engine_settings_my_consents_permanent_consents__entry_list_item_text = 2131887524;

    public static final int engine_settings_my_consents_permanent_consents_consent_section_title = 2131887525;

    public static final int engine_settings_my_consents_permanent_consents_section_title = 2131887526;

    public static final int engine_settings_my_consents_section_title = 2131887527;

    public static final int engine_settings_onboarding_description = 2131887528;

    public static final int engine_settings_onboarding_show_tips = 2131887529;

    public static final int engine_settings_opensource_description = 2131887530;

    public static final int engine_settings_opensource_label = 2131887531;

    public static final int engine_settings_opensource_section_title = 2131887532;

    public static final int engine_settings_security_data_secrurity_description = 2131887533;

    public static final int engine_settings_security_data_secrurity_label = 2131887534;

    public static final int engine_settings_security_environment_description = 2131887535;

    public static final int engine_settings_security_environment_label = 2131887536;

    public static final int engine_settings_security_malware_description = 2131887537;

    public static final int engine_settings_security_malware_label = 2131887538;

    public static final int engine_settings_security_section_title = 2131887539;

    public static final int engine_settings_snomed_description = 2131887540;

    public static final int engine_settings_snomed_label = 2131887541;

    public static final int engine_settings_termination_section_title = 2131887542;

    public static final int engine_share_alert_message = 2131887543;

    public static final int engine_share_alert_title = 2131887544;

    public static final int engine_stage_title = 2131887545;

    public static final int engine_stage_title_2021 = 2131887546;

    public static final int engine_start = 2131887547;

    public static final int engine_title = 2131887548;

    public static final int engine_title_2021 = 2131887549;

    private string() {}
  }

  public static final class style {
    public static final int Engine = 2131952142;

    public static final int Engine_ForceUpdate = 2131952143;

    public static final int Engine_ForceUpdate_Contact = 2131952144;

    public static final int Engine_ForceUpdate_Logo = 2131952145;

    public static final int Engine_ForceUpdate_Message = 2131952146;

    public static final int Engine_ForceUpdate_Primary_Button = 2131952147;

    public static final int Engine_ForceUpdate_Secondary_Button = 2131952148;

    public static final int Engine_ForceUpdate_Title = 2131952149;

    private style() {}
  }

  public static final class styleable {
    public static final int EngineNotificationComponent_engine_date = 0;

    public static final int EngineNotificationComponent_engine_icon = 1;

    public static final int EngineNotificationComponent_engine_subtitle = 2;

    public static final int EngineNotificationComponent_engine_title = 3;

    public static final int[] EngineNotificationComponent = { 
      2130969139, 2130969140, 2130969141, 2130969142
    };

    private styleable() {}
  }
}

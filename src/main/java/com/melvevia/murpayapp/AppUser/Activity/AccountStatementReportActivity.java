package com.melvevia.murpayapp.AppUser.Activity;

/**
 * The account statement the dashboard opens (services 1026 and 1031): the statement of the agent's
 * outlets with their collection, as FOSAccStmtAndCollActivity lists it.
 */
public class AccountStatementReportActivity extends FOSAccStmtAndCollActivity {
}

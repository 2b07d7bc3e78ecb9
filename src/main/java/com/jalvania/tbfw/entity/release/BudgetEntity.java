package com.jalvania.tbfw.entity.release;

public class BudgetEntity {
}

CREATE TABLE IF NOT EXISTS cc_restaurant_workzone (
    company_id VARCHAR(64) NOT NULL,
    workzone_id VARCHAR(64) NOT NULL,
    PRIMARY KEY (company_id, workzone_id)
);
